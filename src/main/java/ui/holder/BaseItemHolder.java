/*
 * Base view holder for gallery list rows: it finds the title, arrow and icon views, turns the
 * arrow to match the expanded state and runs a one-shot background fetch for the bound item's
 * picture key. scheduleFetch needs bind to have set item first. The fetch result travels from a
 * computation thread to the main thread and into a PickResultConsumer.
 */
package ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import app.config.PickResultConsumer;
import app.data.PictureRepository;
import app.dialog.ActionRunnable;
import display.DimenUtils;
import app.gallery.ListItem;
import app.task.LatchCountdown;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkLayout;

import java.util.Objects;

import rx.observer.LambdaObserver;


import listener.ClickListenerWrapper;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseItemHolder extends RecyclerView.ViewHolder {
    /**
     * Shared by every holder: once any holder schedules a fetch, scheduleFetch does nothing on all
     * holders until this is set back to false.
     */
    public static boolean loadScheduled = false;

    public final TextView titleView;
    public final View arrowView;
    public final ImageView imageView;

    public TapShrinkLayout layout;

    public ListItem item;
    public boolean expanded;
    public String key;
    public LatchCountdown listener;

    public BaseItemHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.txtTitle);
        this.arrowView = itemView.findViewById(R.id.arrow);
        this.imageView = itemView.findViewById(R.id.img_icon);
        // Only rows with an arrow are clickable; rows without one get no click listener.
        if (arrowView != null) {
            itemView.setOnClickListener(new ClickListenerWrapper(this, 2));
        }
    }

    public void bind(ListItem item, int position) {
        this.item = item;
    }

    public void bindExpanded(String name, String key, boolean expanded, ListItem item) {
        this.expanded = expanded;
        this.key = key;

        // Expanded rows show the arrow at 0 degrees and collapsed rows at 90; rows with no arrow
        // only record the state.
        if (expanded) {
            if(arrowView != null)
                arrowView.setRotation(0);
        } else {
            if(arrowView != null)
                arrowView.setRotation(90);
        }

    }

    public final void scheduleFetch() {
        if (item == null || loadScheduled) return;
        loadScheduled = true;
        // The delay falls as Analytics.level rises: level 3 or below waits 2000 ms, level 4 waits
        // 1500 ms, and any higher level waits 1000 ms.
        this.itemView.postDelayed(new ActionRunnable(1), Analytics.level <= 3 ? 2000 : Analytics.level <= 4 ? 1500 : 1000);

        PictureRepository repo = CBApp.instance.getPictureRepository();
        String path = item.info.pic.picKey;
        ObjectHelper.requireNonNull(path, "item is null");
        // The chain is built by hand: the picture key is emitted once, mapped through fetchStep on
        // the computation scheduler, then observed on the main thread.
        ObservableJust source = new ObservableJust(path);
        Objects.requireNonNull(repo);
        LatchCountdown fetchStep = new LatchCountdown(repo, 5);
        ObservableMap mapped = new ObservableMap(source, fetchStep);
        Scheduler workScheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(workScheduler, "scheduler is null");
        Observable subscribed = new ObservableSubscribeOn(mapped, workScheduler);
        Scheduler deliveryScheduler = AndroidSchedulers.mainThread();
        // Both checks fail fast, before any subscription is made.
        if (deliveryScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Observable.bufferSize();
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        LambdaObserver observer = new LambdaObserver(new PickResultConsumer(6));
        // Results are handed to the observer through a worker of the delivery scheduler.
        try {
            subscribed = new ObservableObserveOn(subscribed, deliveryScheduler, false, bufferSize);
            subscribed.subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

}
