// Stand-in for appcompat internal AlertController (its button fields), so that the copied library code compiles; nothing in the app reaches it.
package app.restore;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class FlushTask {
    public View primaryView, secondaryView, tertiaryView;
    public Message primaryMessage, secondaryMessage, tertiaryMessage;
    public Handler handler;
    public Object payload;
}
