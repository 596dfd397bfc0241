/*
 * Reports scroll position changes to a Glide ListPreloader. It passes on the first visible
 * position, the visible span and the adapter's item count, but only when one of them has changed
 * since the last report.
 */
package app.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;

public final class ScrollReporter extends RecyclerView.OnScrollListener {
    /**
     * These -1 starting values make the first onScrolled call always report, because visibleCount
     * is an absolute value and item counts are never negative.
     */
    public int lastFirstPosition = -1;
    public int lastVisibleCount = -1;
    public int lastItemCount = -1;
    public final ListPreloader callback;

    public ScrollReporter(ListPreloader callback) {
        this.callback = callback;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Scroll state changes are not forwarded; this only touches the callback.
        callback.getClass();
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast needs a LinearLayoutManager; any other layout manager throws ClassCastException
        // here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        // This is the distance between the first and last visible positions, e.g. positions 3 to 7
        // give 4.
        int visibleCount = Math.abs(firstVisible - layoutManager.findLastVisibleItemPosition());
        int itemCount = recyclerView.getAdapter().getItemCount();
        // Calls where nothing moved are dropped so the preloader only sees real changes.
        if (firstVisible == lastFirstPosition && visibleCount == lastVisibleCount && itemCount == lastItemCount) {
            return;
        }
        // No list view is passed to the preloader.
        callback.onScroll(null, firstVisible, visibleCount, itemCount);
        lastFirstPosition = firstVisible;
        lastVisibleCount = visibleCount;
        lastItemCount = itemCount;
    }
}
