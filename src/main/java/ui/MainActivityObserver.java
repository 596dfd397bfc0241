/*
 * A single Observer class handles five MainActivity event streams, with type choosing the branch.
 * Type 0 opens CategoryActivity for a chosen Category, and type 1 moves the pager to the first
 * page. Type 2 forces a refresh, and type 3 refreshes. Any other type marks a first launch while
 * the preference says so.
 */
package ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.telsaren.color.joy.MainActivity;
import com.telsaren.color.joy.ui.activity.CategoryActivity;

import model.Category;

import app.util.AppUtils;

import state.AppState;

public final class MainActivityObserver implements Observer {
	public final int type;
	public final MainActivity activity;

	public MainActivityObserver(MainActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object o) {
		MainActivity activity = this.activity;
		switch (type) {
			case 0: {
				Category category = (Category) o;
				if (category != null) {
					Intent intent = new Intent(activity, CategoryActivity.class);
					intent.putExtra("name", category.name);
					intent.putExtra("mask", category.mask);
					intent.putExtra("res", category.res);
					activity.startActivity(intent);
					// Posting null clears the shared value, and the null check above makes the
					// echoed null do nothing.
					AppState.categorySelected.postValue(null);
				}
				return;
			}
			case 1:
				if ((Integer) o != null) {
					activity.viewPager.setCurrentItem(0, false);
					// The reset is posted as null, which the null check above ignores.
					AppState.tabReset.postValue(null);
				}
				return;
			case 2: {
				Boolean value = (Boolean) o;
				if (value != null && value) {
					activity.forceRefresh = true;
					activity.refresh();
				}
				return;
			}
			case 3: {
				Boolean value = (Boolean) o;
				if (value != null && value) {
					activity.refresh();
				}
				return;
			}
			default: {
				Boolean value = (Boolean) o;
				// The preference defaults to true, so a missing key counts as a first launch.
				if (value != null && value && AppUtils.prefs.getBoolean("first_launch", true)) {
					activity.firstLaunch = true;
				}
				return;
			}
		}
	}
}
