/*
 * A FrameLayout for one bottom-bar tab whose child views sit in public fields that the constructor
 * never sets, so whoever builds the tab must assign them. setName looks up the name label by id on
 * every call, while setStaticIcon goes through iconView, which must be assigned before it is
 * called.
 */
package navtab;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telsaren.color.joy.R;

/**
 * One tab of the bottom bar (navigation_view_item inflated into it): a static icon, a Lottie icon
 * played while selected, its hover and gradient backgrounds, a dot and the tab name.
 */
public final class TabItem extends FrameLayout {
   public boolean selected;
   public LottieAnimationView lottieView;
   public View hoverBg;
   public View gradientBg;
   public ImageView iconView;
   public View dotView;

   public TabItem(Context context) {
      super(context);
   }

   public final void setName(String name) {
      ((TextView)this.findViewById(R.id.tv_name)).setText(name);
   }

   public final void setStaticIcon(int resId) {
      this.iconView.setImageResource(resId);
   }
}
