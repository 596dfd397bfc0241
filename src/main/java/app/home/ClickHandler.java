/*
 * Holds the click behavior for several targets, chosen by mode, with target cast to the matching
 * type. Mode 0 toggles AppState.singleRowEdit from HomeFragment's edit button. Mode 1 maps a
 * tapped bottom navigation item to its ViewPager page. Mode 2 sends the stored message for
 * whichever of a FlushTask's three views was clicked. Any other mode opens SceneActivity from
 * MainActivity.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.telsaren.color.joy.MainActivity;
import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.activity.SceneActivity;
import com.telsaren.color.joy.ui.widget.bottomnav.CBNavigationView;

import display.DimenUtils;
import app.restore.FlushTask;
import state.AppState;
import navtab.TabItem;
import app.util.AppUtils;

public final class ClickHandler implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public ClickHandler(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            MutableLiveData singleRowEdit = AppState.singleRowEdit;
            // With no value yet, a click does nothing.
            if (singleRowEdit.getValue() != null) {
               boolean enabled = (Boolean)singleRowEdit.getValue();
               int background = R.drawable.shape_home_left_btn;
               HomeFragment fragment = (HomeFragment)this.target;
               // The drawable chosen is the one HomeFragment.onViewCreated uses for the new state.
               // Turning on gives the right-hand drawable on light backgrounds, and turning off
               // gives the off drawable on dark ones.
               if (!enabled) {
                  if (DimenUtils.isLightBg) {
                     background = R.drawable.shape_home_right_btn;
                  }

                  fragment.shrinkIconButton.setBg(background);
                  singleRowEdit.postValue(true);
               } else {
                  if (!DimenUtils.isLightBg) {
                     background = R.drawable.shape_home_left_btn_off;
                  }

                  fragment.shrinkIconButton.setBg(background);
                  singleRowEdit.postValue(false);
               }

               AppUtils.prefs.edit().putBoolean("single_row_edit", true).apply();
            }

            return;
         }
         case 1: {
            CBNavigationView navigation = (CBNavigationView)this.target;
            int selected = -1;
            int index = 0;

            while (true) {
               navigation.adapter.getClass();
               // Only the first four items are checked; if none equals the clicked view, selected
               // stays -1 and nothing changes.
               if (index >= 4) {
                  if (selected != -1) {
                     // When the static state already equals the tapped index, it is posted to
                     // selectedTab; HomeObserver mode 1 expands the app bar when that value is 0.
                     if (CBNavigationView.state == selected) {
                        AppState.selectedTab.postValue(CBNavigationView.state);
                     }

                     // Passing false switches pages without a smooth scroll.
                     navigation.viewPager.setCurrentItem(selected, false);
                  }

                  return;
               }

               if (((TabItem)navigation.items.get(index)).equals(view)) {
                  selected = index;
               }

               ++index;
            }
         }
         case 2: {
            FlushTask controller = (FlushTask)this.target;
            Message message;
            if (view == controller.primaryView && controller.primaryMessage != null) {
               // Message.obtain copies the stored message, so the original can be sent again on
               // later clicks.
               message = Message.obtain(controller.primaryMessage);
            } else if (view == controller.secondaryView && controller.secondaryMessage != null) {
               message = Message.obtain(controller.secondaryMessage);
            } else if (view == controller.tertiaryView && controller.tertiaryMessage != null) {
               message = Message.obtain(controller.tertiaryMessage);
            } else {
               message = null;
            }

            if (message != null) {
               message.sendToTarget();
            }

            // Sent on every click, whether or not a view matched.
            controller.handler.obtainMessage(1, controller.payload).sendToTarget();
            return;
         }
         default: {
            Context activity = (MainActivity)this.target;
            activity.startActivity(new Intent(activity, SceneActivity.class));
         }
      }
   }
}
