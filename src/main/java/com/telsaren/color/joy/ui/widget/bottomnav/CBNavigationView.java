/*
 * A bottom navigation bar. setViewPager requires a CategoryPagerAdapter and builds four
 * equal-width TabItem views from its titles, subtitles and icon arrays. selectItem plays an exit
 * animation on the selected item and an entry animation on the new one, then stores the position
 * in a static field that every instance shares. All tabs share one ClickHandler, and the pager
 * reports to one NavPageChangeCallback; both are built with this view. setViewPager must run
 * before selectItem because it creates the item list.
 */
package com.telsaren.color.joy.ui.widget.bottomnav;

import config.NavPageChangeCallback;

import app.home.ClickHandler;

import navtab.TabItem;
import navtab.TabItemAction;
import navtab.NavOutlineProvider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.telsaren.color.joy.R;

import ui.CategoryPagerAdapter;

import java.util.ArrayList;

import display.DimenUtils;

public class CBNavigationView extends ConstraintLayout {
    public ViewPager2 viewPager;
    public CategoryPagerAdapter adapter;

    public final ClickHandler itemClickListener = new ClickHandler(this, 1);

    public final NavPageChangeCallback pageChangeCallback = new NavPageChangeCallback(this, 1);

    /**
     * TabItem views in adapter index order; null until setViewPager runs.
     */
    public ArrayList items;
    public final LinearLayout container;

    public CBNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.navigation_view, this);
        container = findViewById(R.id.container);
    }

    /**
     * Only items with a Lottie view animate. A selected one plays frames 20 to 30, hides its
     * backgrounds, and moves its dot down 4dp while fading it, over 170ms. The target then plays
     * frames 0 to 20. A target that is already selected goes through both paths and replays its
     * entry.
     */
    private void setIconSelect(TabItem item) {
        // 上次显示的动画 更改为 没显示状态
        for (Object o : items) {
            TabItem icon2 = (TabItem) o;
            if (null != icon2.lottieView && icon2.selected){
                icon2.selected = false;
                icon2.lottieView.setMinAndMaxFrame(20, 30);
                icon2.lottieView.playAnimation();
                icon2.hoverBg.setVisibility(View.INVISIBLE);
                icon2.gradientBg.setVisibility(View.INVISIBLE);
                icon2.hoverBg.animate().scaleX(0.0f).setDuration(170).start();
                icon2.dotView.animate().alpha(0)
                        .translationY(DimenUtils.dpToPx(4))
                        .scaleX(0.8f)
                        .scaleY(0.8f)
                        .withEndAction(new TabItemAction(icon2,1))
                        .setDuration(170).start();
            }
        }

        item.selected = true;
        // 显示Lot, 隐藏其他
        if (null != item.lottieView) {
            item.iconView.setVisibility(View.INVISIBLE);
            item.hoverBg.setVisibility(View.VISIBLE);
            item.gradientBg.setVisibility(View.VISIBLE);
            item.lottieView.setVisibility(View.VISIBLE);
            // Resetting to 0 starts the entry from its first frame, even if this item just began
            // its exit clip in the loop above.
            item.lottieView.setProgress(0);
            item.lottieView.setMinAndMaxFrame(0, 20);
            item.lottieView.playAnimation();
            item.dotView.setVisibility(View.VISIBLE);
            // The dot is set to the state the exit animation ends in before the TabItemAction
            // posted 67ms later runs.
            item.dotView.setTranslationY(DimenUtils.dpToPx(4));
            item.dotView.setAlpha(0f);
            item.dotView.setScaleX(0.8f);
            item.dotView.setScaleY(0.8f);

            // 延时出现
            item.dotView.postDelayed(new TabItemAction(item, 0), 67);

            item.hoverBg.setScaleX(0.0f);
            item.hoverBg.animate().scaleX(1f).setDuration(170).start();
        }
    }

    /**
     * Static, so every instance reads and writes the same last selected position, setState
     * included.
     */
    public static int state;

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to 3, and NullPointerException
     * before setViewPager has run.
     */
    public final void selectItem(int position) {
        TabItem item = (TabItem) items.get(position);
        setIconSelect(item);
        state = position;
    }

    public int getState() {
        return state;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.setOutlineProvider(new NavOutlineProvider(h, w));
    }

    public void setState(int state) {
        CBNavigationView.state = state;
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        // The tab loop reads titles, subtitles and iconResIds from this adapter, so other adapter
        // types are rejected.
        if (viewPager.getAdapter() == null || !(viewPager.getAdapter() instanceof CategoryPagerAdapter)) {
            throw new IllegalArgumentException("Must use CBNavFragmentAdapter as vp adapter");
        }
        adapter = (CategoryPagerAdapter) viewPager.getAdapter();

        items = new ArrayList();

        // 适配器固定有 4 页
        for (int i = 0; i < 4; i++) {
            TabItem item = new TabItem(getContext());
            item.selected = false;
            LayoutInflater.from(getContext()).inflate(R.layout.navigation_view_item, item);
            item.lottieView = item.findViewById(R.id.lav_icon);
            item.hoverBg = item.findViewById(R.id.icon_hover_bg);
            item.gradientBg = item.findViewById(R.id.icon_gradient_bg);
            // A repeat count of 0 makes each playAnimation run its frame range once.
            item.lottieView.setRepeatCount(0);
            item.iconView = item.findViewById(R.id.iv_icon);
            item.dotView = item.findViewById(R.id.v_live_dot);
            item.hoverBg.setVisibility(View.INVISIBLE);
            item.gradientBg.setVisibility(View.INVISIBLE);
            item.dotView.setVisibility(View.INVISIBLE);
            item.lottieView.setSaveEnabled(false);
            item.setOnClickListener(itemClickListener);

            String prefix = adapter.titles[i];
            if (null != item.lottieView) {
                // A title t loads t/data.json, with its images from t/images.
                item.lottieView.setAnimation(prefix + "/data.json");// 设置动画
                item.lottieView.setImageAssetsFolder(prefix + "/images");// 设置图片资源(同一个目录)
                item.lottieView.setProgress(0f);
                item.lottieView.setVisibility(View.INVISIBLE);
            }

            item.findViewById(R.id.fg_dot).setVisibility(View.INVISIBLE);
            item.setName(adapter.subtitles[i]);
            item.setStaticIcon(adapter.iconResIds[i]);

            // Weight 1 with MATCH_PARENT gives the four tabs equal shares of the container.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            container.addView(item, lp);

            items.add(item);
        }
    }
}
