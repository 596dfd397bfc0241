// Stand-in for appcompat internal AppCompatDelegateImpl, so that the copied SDK code compiles; nothing in the app reaches it.
package app.restore;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActivityDelegate {
    public boolean hasActionBar;
    public Window window;
    public boolean destroyed;
    public PanelState[] panels;

    public void callPanelClosed(int featureId, PanelState panel, MenuBuilder menu) {}

    public void closePanel(PanelState panel, boolean doCallback) {}
}
