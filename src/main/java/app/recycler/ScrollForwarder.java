/*
 * Feeds RecyclerView scroll events to a ScrollReporter that wraps a Glide ListPreloader. The
 * preloader is built from the given request manager, model provider and size provider, with a
 * preload limit of 10 items.
 */
package app.recycler;

import app.library.ObjectDelegate;

import options.Options;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

public final class ScrollForwarder extends RecyclerView.OnScrollListener {
    public final ScrollReporter reporter;

    public ScrollForwarder(RequestManager requestManager, ObjectDelegate modelProvider, Options sizeProvider) {
        ListPreloader callback = new ListPreloader(requestManager, modelProvider, sizeProvider, 10);
        this.reporter = new ScrollReporter(callback);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        reporter.onScrolled(recyclerView, dx, dy);
    }
}
