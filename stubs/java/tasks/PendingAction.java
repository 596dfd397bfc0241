// Stand-in for appcompat internal cascading-menu hover action, so that the copied SDK code compiles; nothing in the app reaches it.
package tasks;

import androidx.appcompat.view.menu.e_2;
import androidx.appcompat.view.menu.l_2;
import androidx.appcompat.view.menu.n_2;

public class PendingAction implements Runnable {
    public PendingAction(Object listener, e_2 next, n_2 item, l_2 menu, int kind) {}

    @Override
    public void run() {}
}
