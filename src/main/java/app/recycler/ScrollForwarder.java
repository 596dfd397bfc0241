package app.recycler;

import app.library.ObjectDelegate;

import options.Options;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.bumptech.glide.k_2;

/**
 * Builds one ScrollReporter here, so its last-reported values persist across scroll events; scroll
 * state changes are not forwarded.
 */
public final class ScrollForwarder extends RecyclerView.OnScrollListener {
    public final ScrollReporter reporter;

    public ScrollForwarder(k_2 outerRef, ObjectDelegate holder, Options info) {
        e_2 callback = new e_2(outerRef, holder, info);
        this.reporter = new ScrollReporter(callback);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        reporter.onScrolled(recyclerView, dx, dy);
    }
}
