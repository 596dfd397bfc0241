/*
 * Holds the game screen's state as LiveData, starting at 0.
 */
package app.gameui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GameViewModel extends ViewModel {
    /**
     * The LiveData is untyped, so observers cast its values to Integer.
     */
    public final MutableLiveData state = new MutableLiveData();

    public GameViewModel() {
        state.setValue(0);
    }
}
