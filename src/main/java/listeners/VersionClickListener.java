/*
 * Reads a number typed on the settings screen and stores it, together with the version captured at
 * construction. It then asks the catalogue updater to run.
 */
package listeners;

import android.view.View;

import com.telsaren.color.joy.ui.activity.SettingActivity;

import app.util.AppUtils;

/**
 * Debug row of the settings screen: stores the typed number as curr_hot_pic_version and refreshes
 * the catalogue from it; pictures newer than the version shown when the screen opened count as new.
 */
public final class VersionClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int version;

    public VersionClickListener(SettingActivity activity, int version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onClick(View v) {
        int typed;
        try {
            // Empty input, non-numeric input or a number outside int range returns without storing
            // or updating.
            typed = Integer.parseInt(activity.versionInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Both keys go in one edit. version is the value fixed when the listener was built, not
        // the typed one.
        AppUtils.prefs.edit().putInt("curr_hot_pic_version", typed).putInt("curr_hot_pic_version_new_since", version).apply();
        // the catalogue is asked again, from that version on
        new com.telsaren.color.joy.business.network.ProductPicUpdater().update();
    }
}
