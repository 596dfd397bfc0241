/*
 * A ViewModel holding one Long LiveData. It survives configuration changes, so observers that
 * attach again get the last timestamp.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Activity-scoped: the time of the last attach or configuration change, so pages re-lay out. */
public class HomeViewModel extends ViewModel {
   public final MutableLiveData<Long> layoutEvents = new MutableLiveData<>();
}
