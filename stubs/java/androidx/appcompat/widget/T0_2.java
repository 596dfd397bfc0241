// Stand-in for appcompat internal menu item hover listener, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.l_2;
import androidx.appcompat.view.menu.n_2;

public interface T0_2 {
    void e(l_2 menu, n_2 item);

    void B(l_2 menu, n_2 item);
}
