/*
 * Builds the settings screen. onCreate looks up each control into a public field, restores four
 * switches from the shared AppUtils.prefs store, and passes click and change handling to listener
 * objects told apart by an integer code. Each switch is set with setCheckedImmediatelyNoEvent
 * before its listener is attached, so restoring a saved value never fires a change event.
 * refreshIcon reads the highlight type afresh on every call, so calling it again redraws the icon.
 * The stored hot-picture version is shown in an editable field and handed to the update button's
 * listener.
 */
package com.telsaren.color.joy.ui.activity;

import listeners.SettingClickListener;
import listeners.SwitchChangeListener;
import listeners.VersionClickListener;

import app.util.AppUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.activity.BaseSkinActivity;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity extends BaseSkinActivity {
   public View backButton;
   public View clearCacheRow;
   public SwitchButton coloredPicSwitch;
   public View progressView;
   public int pendingCount;
   public View soundRow;
   public SwitchButton soundSwitch;
   public SwitchButton vibrateSwitch;
   public SwitchButton autoSwitch;
   public EditText versionInput;
   public Button updateButton;
   public TextView versionText;

   public SettingActivity() {
      this.pendingCount = 0;
   }

   /**
    * Maps highlight types 1 to 4 onto four skin images; any other value leaves the image the view
    * already shows.
    */
   public final void refreshIcon() {
      int iconType = AppUtils.getHighlightType();
      ImageView il = this.findViewById(R.id.imageHighlightType);
      if(iconType == 1) {
         il.setImageResource(R.mipmap.skin_leaf);
      }

      if(iconType == 2) {
         il.setImageResource(R.mipmap.skin_round);
      }

      if(iconType == 3) {
         il.setImageResource(R.mipmap.skin_circle);
      }

      if(iconType == 4) {
         il.setImageResource(R.mipmap.skin_default);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.setting);
      this.soundRow = this.findViewById(R.id.row_sound);
      this.soundSwitch = this.findViewById(R.id.switch_sound);
      this.vibrateSwitch = this.findViewById(R.id.switch_vibrate);
      this.autoSwitch = this.findViewById(R.id.switch_auto);
      this.backButton = this.findViewById(R.id.btn_back);
      this.clearCacheRow = this.findViewById(R.id.row_clear_cache);
      this.coloredPicSwitch = this.findViewById(R.id.switch_colored_pic);
      this.versionText = this.findViewById(R.id.tvVersion);
      this.progressView = this.findViewById(R.id.progress);
      this.versionInput = this.findViewById(R.id.editVerson);
      this.updateButton = this.findViewById(R.id.buttonUpdate);
      // The code passed to each SettingClickListener tells apart the view it is attached to: 0 for
      // back, 1 for the sound row, 2 for clear cache and 3 for the highlight-type row.
      this.backButton.setOnClickListener(new SettingClickListener(this, 0));
      this.soundRow.setOnClickListener(new SettingClickListener(this, 1));
      SharedPreferences prefs = AppUtils.prefs;
      this.soundSwitch.setCheckedImmediatelyNoEvent(prefs.getBoolean("sound_enabled", true));
      this.soundSwitch.setOnCheckedChangeListener(new SwitchChangeListener(0));
      this.vibrateSwitch.setCheckedImmediatelyNoEvent(AppUtils.prefs.getBoolean("vibrate_enabled", true));
      this.vibrateSwitch.setOnCheckedChangeListener(new SwitchChangeListener(1));
      this.autoSwitch.setCheckedImmediatelyNoEvent(AppUtils.prefs.getBoolean("auto_sw", false));
      this.autoSwitch.setOnCheckedChangeListener(new SwitchChangeListener(2));
      this.coloredPicSwitch.setCheckedImmediatelyNoEvent(AppUtils.prefs.getBoolean("show_colored_pic_sw", true));
      this.coloredPicSwitch.setOnCheckedChangeListener(new SwitchChangeListener(3));
      this.clearCacheRow.setOnClickListener(new SettingClickListener(this, 2));
      this.refreshIcon();
      this.findViewById(R.id.rlHighlightType).setOnClickListener(new SettingClickListener(this, 3));
      // The progress view is hidden but keeps its layout space.
      this.progressView.setVisibility(View.INVISIBLE);
      SharedPreferences prefs1 = AppUtils.prefs;
      // The version is read once here and passed to the listener as a fixed value, so the listener
      // does not see later edits to the field or to the stored preference. A missing key gives 0.
      int version = prefs1.getInt("curr_hot_pic_version", 0);
      this.versionInput.setText("" + prefs1.getInt("curr_hot_pic_version", 0));
      this.updateButton.setOnClickListener(new VersionClickListener(this, version));
   }
}
