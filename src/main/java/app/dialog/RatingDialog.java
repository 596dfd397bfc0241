/*
 * Shows a prompt asking the user to rate the app, with a looping star animation. Each resume
 * records "show_rating" as true in shared preferences. The button in the positiveButton slot
 * carries the maybe_later label and only dismisses. The button in the negativeButton slot carries
 * the love_app label and uses DismissClickListener kind 0 to call ConfigKeys.rateApp and then
 * dismiss.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkBtn;

import app.util.AppUtils;

public class RatingDialog extends DialogBase {
    @Override
    public final int getLayoutId() {
        return R.layout.ratingdialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences p = AppUtils.prefs;
        // The flag is written in onResume, so it is set each time the dialog comes to the
        // foreground, not only when it is created.
        p.edit().putBoolean("show_rating", true).apply();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TapShrinkBtn positiveButton = view.findViewById(R.id.positiveButton);
        positiveButton.setTitle(36.0f, R.string.maybe_later);
        positiveButton.setBg(R.drawable.wx_login_btn_bg);
        positiveButton.setTextGradient(false);
        positiveButton.setOnClickListener(new DismissClickListener(this, 1));

        TapShrinkBtn negativeButton = view.findViewById(R.id.negativeButton);
        negativeButton.setTitle(36.0f, R.string.love_app);
        negativeButton.setBg(R.drawable.btn_bg);
        negativeButton.setShouldShadow(false);
        negativeButton.setTextGradient(true);
        negativeButton.setOnClickListener(new DismissClickListener(this, 0));

        LottieAnimationView starView = view.findViewById(R.id.starView);
        starView.setImageAssetsFolder("star/images");
        starView.setAnimation("star/data.json");
        starView.setProgress(0.0f);
        starView.playAnimation();
        // A repeat count of -1 is Lottie's infinite value, so the star animation loops. Setting it
        // after playAnimation still applies to the repeats that follow.
        starView.setRepeatCount(-1);
    }
}
