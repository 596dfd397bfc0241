// Stand-in for an SDK's internal device bridge, so that the copied SDK code compiles; nothing in the app reaches it.
package device;

import android.content.Context;

public interface DeviceBridge {
    default boolean isActive() {
        return false;
    }

    default boolean canHandle(int code, String first, String second) {
        return false;
    }

    default void attach(Context context) {}

    default byte byteAt(int index) {
        return 0;
    }

    default void release() {}

    default boolean isConnected() {
        return false;
    }

    default boolean isSet(int index) {
        return false;
    }
}
