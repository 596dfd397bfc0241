/*
 * Maps the app bar's collapse offset onto HomeFragment's views. Across DimenUtils.collapseRange,
 * the list, bottom bar and hero move up with the bar, and the edit button and second overlay fade
 * out. Over the same range the bottom bar goes from 0.6 to full opacity. HomeFragment.initHeader
 * attaches it once, and it does nothing while the fragment's animating flag is set.
 */
package app.home;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import display.DimenUtils;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
   public final HomeFragment owner;

   public AppBarOffsetListener(HomeFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
      HomeFragment fragment = this.owner;
      // Skipped during the intro so these writes do not fight the running translation animations.
      if (fragment.animating) {
         return;
      }

      int distance = Math.abs(verticalOffset);
      int range = DimenUtils.collapseRange;
      float rangeF = (float)range;
      View list;
      float shift;
      if (distance <= range) {
         list = fragment.recyclerView;
         shift = (float)(-distance);
         list.setTranslationY(shift);
         fragment.bottomBar.setTranslationY(shift);
         // collapseOffset keeps the hero lifted by a quarter of its height on top of the shared
         // shift.
         fragment.heroView.setTranslationY(shift + fragment.collapseOffset);
         float progress = (float)distance;
         // For range 300 and offset -150: distance 150, shift -150, alpha 0.5, and bottom bar
         // alpha 150*0.4/300+0.6 = 0.8.
         float alpha = 1.0F - progress * 1.0F / rangeF;
         // Tiny alphas snap to 0 so that the visibility check below hides the controls.
         if ((double)alpha < 0.01D) {
            alpha = 0.0F;
         }

         fragment.shrinkIconButton.setAlpha(alpha);
         fragment.secondOverlay.setAlpha(alpha);
         fragment.bottomBar.setAlpha(progress * 0.4F / rangeF + 0.6F);
         if (Math.abs(0.0F - alpha) <= 0.001F) {
            fragment.shrinkIconButton.setVisibility(View.INVISIBLE);
            fragment.secondOverlay.setVisibility(View.INVISIBLE);
            return;
         } else {
            fragment.shrinkIconButton.setVisibility(View.VISIBLE);
            fragment.secondOverlay.setVisibility(View.VISIBLE);
         }
      } else {
         // Past the range, everything stays pinned at -range, the bottom bar is fully opaque and
         // the faded controls are hidden, as at the range's end.
         fragment.shrinkIconButton.setAlpha(0.0F);
         fragment.secondOverlay.setAlpha(0.0F);
         fragment.shrinkIconButton.setVisibility(View.INVISIBLE);
         fragment.secondOverlay.setVisibility(View.INVISIBLE);
         list = fragment.recyclerView;
         shift = (float)(-range);
         list.setTranslationY(shift);
         fragment.bottomBar.setTranslationY(shift);
         fragment.heroView.setTranslationY(shift + fragment.collapseOffset);
         fragment.bottomBar.setAlpha(1.0F);
      }
   }
}
