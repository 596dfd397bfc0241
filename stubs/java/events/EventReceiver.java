// Stand-in for Firebase Crashlytics internal analytics event receiver, so that the copied SDK code compiles; nothing in the app reaches it.
package events;

import android.os.Bundle;

public interface EventReceiver {
    void onEvent(Bundle bundle);
}
