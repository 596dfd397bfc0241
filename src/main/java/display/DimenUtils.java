/*
 * Static screen measures that applyDimens computes together from one activity's display metrics
 * and configuration. Home's header sizes and the game screen's bars and canvas scale are derived
 * from the screen size, the status bar and the navigation bar. The worked numbers below use a 1080
 * by 2340 screen at density 2.75 with a 66 px status bar.
 */
package display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen measures shared by every screen, recomputed by applyDimens on each activity create,
 * attach and configuration change. Sizes are pixels unless the name says dp.
 */
public final class DimenUtils {
   private DimenUtils() {}

   /**
    * 1 until the first applyDimens, so dp returns the value unchanged before then.
    */
   public static float density = 1.0F;
   public static int screenWidth;
   public static int screenHeight;
   public static float screenHeightDp;
   public static boolean isTablet;
   /** Night mode is on; Home's header and buttons switch to their dark look. */
   public static boolean darkMode;
   public static boolean isLightBg = true;
   /**
    * -1 until the first applyDimens; afterwards it is 0 when the status bar height can't be read.
    */
   public static int statusBarHeight = -1;
   public static boolean hasStatusBar;
   public static int statusBarOffset;
   /** Home's collapsing header: full height, and how far it collapses. */
   public static int appBarHeight;
   public static int collapseRange;
   /** Top of Home's 82 dp category bar below the status bar, in dp: the bar ends where the header ends. */
   public static float heroOffsetDp;
   /** Game screen: the bottom bar, the gap below it, and the header above the canvas. */
   public static int bottomBarHeight;
   public static int bottomInset;
   public static int topGap;
   public static int headerTopMargin;
   /**
    * Game screen: vertical bias of the picture preview and of the two side areas, and the share of
    * the width each side area takes (the picture takes 71.1 %).
    */
   public static float layoutBias = 0.5F;
   public static float leftBias = 0.0F;
   public static float rightBias = 1.0F;
   public static float ratioLeft = 0.1445F;
   public static float ratioRight = 0.1445F;
   /** Game canvas: fit scale and vertical placement of the picture, and the space above it. */
   public static float fitScale = 1.0F;
   public static float verticalBias = 0.5F;
   public static int offset;
   /** Edge of a picture tile, and how far a palette cell slides. */
   public static int size;
   public static float slideOffset;

   public static int dp(int value) {
      // Rounds to the nearest pixel: dp(56) at density 2.75 is 154.
      return Math.round(value * density);
   }

   public static int dpToPx(int value) {
      return dp(value);
   }

   public static int dp2px(int value) {
      return dp(value);
   }

   public static void applyDimens(Activity activity) {
      Resources res = activity.getResources();
      DisplayMetrics metrics = res.getDisplayMetrics();
      Configuration config = res.getConfiguration();
      density = metrics.density;
      screenWidth = metrics.widthPixels;
      screenHeight = metrics.heightPixels;
      screenHeightDp = screenHeight / density;
      // Tablet here means a smallest width of at least 600 dp, the same in either orientation.
      isTablet = config.smallestScreenWidthDp >= 600;
      darkMode = (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
      isLightBg = !darkMode;
      statusBarHeight = dimen(activity, "status_bar_height");
      hasStatusBar = statusBarHeight > 0;
      statusBarOffset = hasStatusBar ? statusBarHeight : 0;
      // Three quarters of the shorter side plus the status bar: 1080 × 3 / 4 + 66 = 876.
      appBarHeight = Math.min(screenWidth, screenHeight) * 3 / 4 + statusBarOffset;
      // What remains after a 56 dp bar and the status bar: 876 - 154 - 66 = 656.
      collapseRange = appBarHeight - dp(56) - statusBarOffset;
      // In dp, with dp(82) rounded to 226: (876 - 66 - 226) / 2.75 ≈ 212.4.
      heroOffsetDp = (appBarHeight - statusBarOffset - dp(82)) / density;
      bottomBarHeight = dp(isTablet ? 136 : 112);
      // Zero when the framework has no such dimen; max keeps the value from going negative.
      bottomInset = Math.max(0, dimen(activity, "navigation_bar_height"));
      topGap = statusBarOffset + dp(8);
      headerTopMargin = topGap + dp(56);
      // The height left for the canvas: with no navigation bar, 2340 - 242 - 0 - 308 = 1790, where
      // 242 = 66 + 22 + 154 and 308 = dp(112).
      int canvasHeight = screenHeight - headerTopMargin - bottomInset - bottomBarHeight;
      // The scale drops below 1 only when the canvas is shorter than the screen is wide. Here 1790
      // / 1080 is more than 1, so the scale is 1, and a non-positive height also gives 1.
      fitScale = canvasHeight > 0 ? Math.min(1.0F, canvasHeight / (float) screenWidth) : 1.0F;
      verticalBias = 0.5F;
      offset = headerTopMargin;
      layoutBias = 0.5F;
      leftBias = 0.0F;
      rightBias = 1.0F;
      size = Math.min(screenWidth, screenHeight);
      slideOffset = dp(64);
   }

   private static int dimen(Context context, String name) {
      // Looks up the framework's own dimen by name; an id of 0 means there is none, and 0 px is
      // returned.
      int id = context.getResources().getIdentifier(name, "dimen", "android");
      return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
   }
}
