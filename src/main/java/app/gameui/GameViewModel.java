package app.gameui;

import androidx.lifecycle.G_2;
import androidx.lifecycle.a0_2;

public class GameViewModel extends a0_2 {
    public final G_2 state = new G_2();

    /**
     * state receives 0 here, before any observer attaches.
     */
    public GameViewModel() {
        state.k(0);
    }
}
