/*
 * Keeps a list screen's filters as LiveData beside the paged results built from them. The
 * repository comes from CBApp.instance, so CBApp.onCreate must have run before this view model is
 * created.
 */
package app.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.PictureRepository;

import com.telsaren.color.joy.CBApp;

/**
 * A picture list's query state: the type bit-mask (pictures) or the finished flag (paint records)
 * and the paged sources built from them by PictureQueryFunction.
 */
public class PictureListViewModel extends ViewModel {
   public final PictureRepository repository = CBApp.instance.getPictureRepository();
   public final MutableLiveData typeFilter = new MutableLiveData();
   public final MutableLiveData finishedFilter = new MutableLiveData();
   public LiveData pictures;
   public LiveData records;
}
