/*
 * Runs one MainActivity step chosen by type. Type 0 reports the end of the splash and slides the
 * bottom navigation to translationY 0 over 500 ms after a 500 ms delay. It then chains a type-1
 * runnable as the end action. Any other type clears the animating flag, requests notification
 * permission when needed, and handles the launch intent.
 */
package ui;

import androidx.core.content.ContextCompat;

import android.os.Build;
import android.view.animation.DecelerateInterpolator;

import com.telsaren.color.joy.MainActivity;

import state.AppState;

public final class MainActivityRunnable implements Runnable {
	public final int type;
	public final MainActivity activity;

	public MainActivityRunnable(MainActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void run() {
		MainActivity activity = this.activity;
		switch (type) {
			case 0:
				AppState.splashFinished.postValue(Boolean.TRUE);
				activity.bottomNav.animate().setInterpolator(new DecelerateInterpolator()).setDuration(500L)
						.setStartDelay(500L).translationY(0.0F).withEndAction(new MainActivityRunnable(activity, 1))
						.start();
				return;
			default:
				activity.animating = false;
				// notifications need a runtime permission from API 33 on
				if (Build.VERSION.SDK_INT >= 33
						&& ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
					// Request code 1 identifies this request in the activity's permission result.
					activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
				}
				MainActivity.handleIntent(activity.getIntent());
		}
	}
}
