/*
 * Acts as the LayoutInflater factory of a skinned screen. onCreateView lets the activity's
 * AppCompat delegate create each view and falls back to creating it by class name. Every created
 * view goes to collectAttrs, which keeps in skinAttrs the view's skin attributes that point at app
 * resources. applySkin later replays all of them, so only views inflated while this factory is
 * installed are ever re-skinned.
 */
package com.telsaren.color.joy.no_proguard.skin.inflater;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telsaren.color.joy.no_proguard.skin.attr.AbstraceSkinAttr;
import com.telsaren.color.joy.no_proguard.skin.attr.SkinBackgroundAttr;
import com.telsaren.color.joy.no_proguard.skin.attr.SkinDrawableAttr;
import com.telsaren.color.joy.no_proguard.skin.attr.SkinGradientColorAttr;
import com.telsaren.color.joy.no_proguard.skin.attr.SkinGradientColorAttr2;
import com.telsaren.color.joy.no_proguard.skin.attr.SkinLoadingGradientColorAttr;
import com.telsaren.color.joy.no_proguard.skin.attr.SkinRawUriAttr;
import com.telsaren.color.joy.no_proguard.skin.attr.SkinTextColorAttr;
import com.telsaren.color.joy.no_proguard.skin.attr.SkinViewAttr;
import com.telsaren.color.joy.ui.widget.general.GradientColorTextView;
import com.telsaren.color.joy.ui.widget.general.GradientColorTextView2;
import com.telsaren.color.joy.ui.widget.general.LoadingCircleProgressView;
import com.telsaren.color.joy.ui.widget.video.VideoPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the views of a skinned screen (AppCompat's widgets first, as AppCompat's own factory
 * would) and records the skin attributes of each view; applySkin re-applies them all.
 * Fragment tags are left to the activity's own factory.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    /**
     * Package prefixes tried in this order for a tag without a dot, such as "TextView" or
     * "WebView".
     */
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    public final List<AbstraceSkinAttr> skinAttrs = new ArrayList<>();

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Returning null hands the tag on to the next factory or to the inflater's own handling.
        if ("fragment".equals(name) || name.endsWith("FragmentContainerView")) {
            return null;
        }
        View view = null;
        Context base = context;
        // Views may be inflated with a ContextThemeWrapper or another wrapper around the activity.
        // The chain of base contexts is walked until it reaches the activity or a context that is
        // not a wrapper.
        while (!(base instanceof AppCompatActivity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof AppCompatActivity) {
            // The delegate returns AppCompat versions of standard widgets (an AppCompatTextView
            // for "TextView") and null for names it doesn't handle, such as the app's own views.
            view = ((AppCompatActivity) base).getDelegate().createView(parent, name, context, attrs);
        }
        if (view == null) {
            view = createView(name, context, attrs);
        }
        // When both ways return null, the inflater creates the view itself and that view's
        // attributes are never recorded.
        if (view != null) {
            collectAttrs(view, attrs);
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The older Factory entry point has no parent, so null is passed on.
        return onCreateView(null, name, context, attrs);
    }

    private View createView(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A dotted name is already a full class name, so the single null prefix makes createView
        // use it as is.
        String[] prefixes = name.indexOf('.') == -1 ? PREFIXES : new String[]{null};
        for (String prefix : prefixes) {
            try {
                // From API 29 the overload that takes the context is used; earlier levels have
                // only the three-argument one.
                return Build.VERSION.SDK_INT >= 29 ? inflater.createView(context, name, prefix, attrs)
                        : inflater.createView(name, prefix, attrs);
            } catch (ClassNotFoundException | InflateException e) {
                // try the next prefix; with none left the inflater creates the view itself
            }
        }
        return null;
    }

    private void collectAttrs(View view, AttributeSet attrs) {
        List<AbstraceSkinAttr> found = new ArrayList<>();
        // Every view gets a background candidate; the other candidates depend on the view's class,
        // and one view can collect several.
        found.add(new SkinBackgroundAttr(view, attrs));
        // setTextColor(int) would drop the states of a colour selector, so those stay as inflated
        if (view instanceof TextView && !((TextView) view).getTextColors().isStateful()) {
            found.add(new SkinTextColorAttr(view, attrs));
        }
        if (view instanceof ImageView) {
            found.add(new SkinDrawableAttr(view, attrs));
        }
        if (view instanceof GradientColorTextView) {
            found.add(new SkinGradientColorAttr(view, attrs));
        }
        if (view instanceof GradientColorTextView2) {
            found.add(new SkinGradientColorAttr2(view, attrs));
        }
        if (view instanceof LoadingCircleProgressView) {
            found.add(new SkinLoadingGradientColorAttr(view, attrs));
        }
        // Only candidates whose constructor found an app resource (nonzero resourceId) are kept,
        // so a view with nothing to skin adds nothing to skinAttrs.
        for (AbstraceSkinAttr attr : found) {
            if (attr.resourceId != 0) {
                this.skinAttrs.add(attr);
            }
        }
        // Added whatever its resourceId is at this point.
        if (view instanceof VideoPlayerView) {
            // its raw video id is given later through setRawRes
            this.skinAttrs.add(new SkinRawUriAttr(view, attrs));
        }
    }

    public void applySkin() {
        // applySkin walks an array copy of the list taken at this moment.
        SkinViewAttr.applySkin(this.skinAttrs.toArray(new AbstraceSkinAttr[0]));
    }
}
