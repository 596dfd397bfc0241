/*
 * Stores a settings switch under the prefs key chosen by kind, with extra effects for two of the
 * switches.
 */
package listeners;

import android.widget.CompoundButton;

import app.util.AppUtils;
import state.AppState;

/**
 * Switches of the settings screen, each stored in the prefs: 0 sound_enabled, 1 vibrate_enabled,
 * 2 auto_sw, 3 show_colored_pic_sw (the picture lists query again).
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public static final String[] KEYS = {"sound_enabled", "vibrate_enabled", "auto_sw", "show_colored_pic_sw"};
    public final int kind;

    public SwitchChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // kind indexes KEYS, so a value outside 0..3 throws before anything is stored. apply
        // writes in the background.
        AppUtils.prefs.edit().putBoolean(KEYS[kind], checked).apply();
        if (kind == 2) {
            // Keeps the in-memory flag in step with the stored value, so the running process sees
            // the change without rereading prefs.
            app.util2.AppHelper.shouldTrack = checked;
        }
        if (kind == 3) {
            // Signals the picture lists to query again.
            AppState.refreshPictures.setValue(true);
        }
    }
}
