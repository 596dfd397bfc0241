/*
 * A linear layout manager whose smooth scrolls to a position use a SettleSmoothScroller instead of
 * the default scroller.
 */
package com.telsaren.color.joy.ui.widget.type_tab;

import scroll.SettleSmoothScroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TypeTabSettleScrollLayoutManager extends LinearLayoutManager {

    /**
     * Passes a null context to LinearLayoutManager(Context), so it keeps that constructor's
     * default orientation.
     */
    public TypeTabSettleScrollLayoutManager() {
        super(null);
    }

    /**
     * This signature lets a layoutManager attribute in XML create the manager by reflection.
     */
    public TypeTabSettleScrollLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller =
                new SettleSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
