/*
 * LinearLayoutManager whose smooth scrolls run through a PaletteSmoothScroller and pass it a speed
 * value. Both constructors start that value at 10.
 */
package com.telsaren.color.joy.color.view.palette;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.palette.PaletteSmoothScroller;

/**
 * 平滑滚动速度可控的LayoutManager
 */
public class CenterScrollLayoutManager extends LinearLayoutManager {

    public float scrollSpeed;

    public CenterScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrollSpeed = 10f;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // A new scroller is built on each call, so a change to scrollSpeed applies from the next
        // scroll onward.
        PaletteSmoothScroller smoothScroller = new PaletteSmoothScroller(recyclerView.getContext());
        smoothScroller.scale = scrollSpeed;

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public CenterScrollLayoutManager(Context context) {
        super(context);
        scrollSpeed = 10f;
    }
}
