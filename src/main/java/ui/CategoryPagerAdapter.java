/*
 * ViewPager2 adapter for MainActivity with four fixed pages: home, gallery, color palette, and
 * tabs. A new fragment is built for each position requested. The fragments are bound to the
 * activity's fragment manager and lifecycle. The title, subtitle and icon arrays are stored, and
 * the page count does not depend on their lengths.
 */
package ui;

import app.home.ColorPaletteFragment;
import app.home.GalleryFragment;
import app.home.HomeFragment;
import app.home.TabsFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telsaren.color.joy.MainActivity;

public final class CategoryPagerAdapter extends FragmentStateAdapter {
	public final String[] titles;
	public final String[] subtitles;
	public final int[] iconResIds;

	public CategoryPagerAdapter(MainActivity activity, String[] title, String[] subtitle, int[] iconRes) {
		super(activity.getSupportFragmentManager(), activity.getLifecycle());
		this.titles = title;
		this.subtitles = subtitle;
		this.iconResIds = iconRes;
	}

	@Override
	public final int getItemCount() {
		// Fixed at four, and must stay in step with the cases in createFragment.
		return 4;
	}

	@Override
	public final Fragment createFragment(int pos) {
		if (pos == 0) {
			return new HomeFragment();
		}
		if (pos == 1) {
			return new GalleryFragment();
		}
		if (pos == 2) {
			return new ColorPaletteFragment();
		}
		if (pos == 3) {
			return new TabsFragment();
		}

		// Any position outside 0 to 3 returns null.
		return null;
	}
}
