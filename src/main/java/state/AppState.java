/*
 * A holder of static fields. The LiveData fields carry values between screens and keep their last
 * value, so an observer that starts late still gets the latest one. pick and pickMode are plain
 * statics, so changing them notifies no one. postValue from a background thread is applied later
 * on the main thread, and several posts made before that collapse into the last one.
 */
package state;

import androidx.lifecycle.MutableLiveData;

import app.pick.PickResult;
import entity.PicItem;
import model.Category;

/**
 * Process-wide state shared between the screens. Each value has one field here; screens observe
 * the LiveData fields and post to them.
 */
public final class AppState {
   /**
    * Private, so the class serves only as a namespace for its static fields.
    */
   private AppState() {}

   /** The picture a list item was tapped for; PictureSourceActivity observes it and opens it. */
   public static final MutableLiveData<PickResult> instance = new MutableLiveData<>();
   /** The pick being opened (dialog, game and share read it). */
   public static PickResult pick;
   /** How the current pick was made: 2 = from My works. */
   public static int pickMode;

   /** Home lists in one large column (true) or as a grid; set from the prefs at start. */
   public static final MutableLiveData<Boolean> singleRowEdit = new MutableLiveData<>();
   /** A bottom tab tapped while already selected: 0 = Home, 3 = My works. */
   public static final MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
   /** The bottom bar has slid in after the start. */
   public static final MutableLiveData<Boolean> splashFinished = new MutableLiveData<>();
   /** Home may play its intro animation. */
   public static final MutableLiveData<Boolean> introReady = new MutableLiveData<>();
   /** Home's header finished its intro. */
   public static final MutableLiveData<Boolean> heroShown = new MutableLiveData<>();
   /** A picture finished or changed; My works switches to its tab. */
   public static final MutableLiveData<PicItem> tabSelection = new MutableLiveData<>();
   /** The selected Home category tab. */
   public static final MutableLiveData<Integer> selectedItem = new MutableLiveData<>();
   /** A category card tapped; MainActivity opens CategoryActivity. */
   public static final MutableLiveData<Category> categorySelected = new MutableLiveData<>();
   /** Go back to the Home page. */
   public static final MutableLiveData<Integer> tabReset = new MutableLiveData<>();
   /** The picture lists must query again (e.g. the "show coloured" setting changed). */
   public static final MutableLiveData<Boolean> refreshPictures = new MutableLiveData<>();
   public static final MutableLiveData<Boolean> listReady = new MutableLiveData<>();
   public static final MutableLiveData<Boolean> preloadEnabled = new MutableLiveData<>();
   /** Game screen state. */
   public static final MutableLiveData<Integer> stateData = new MutableLiveData<>();
   /** A paint record changed. */
   public static final MutableLiveData<PicItem> changes = new MutableLiveData<>();
}
