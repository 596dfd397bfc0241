// Stand-in for appcompat internal AppCompatDelegateImpl.PanelFeatureState, so that the copied SDK code compiles; nothing in the app reaches it.
package app.restore;

import androidx.appcompat.view.menu.MenuBuilder;

public class PanelState {
    public MenuBuilder menu;
    public int featureId;
}
