package ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.m_2;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.config.ConfigLoader;
import app.core.ConfigKeys;
import app.data.PictureRepository;
import app.dialog.ActionRunnable;
import app.dimen.DimenUtils;
import app.gallery.ListItem;
import app.task.LatchCountdown;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkLayout;

import java.util.Objects;

import rx.checks.Preconditions;
import rx.core.Buffers;
import rx.core.Scheduler;
import rx.core.Worker;
import rx.mainthread.SchedulerFactory;
import rx.mainthread.SchedulerHolder;
import rx.observable.Observable;
import rx.observer.LambdaObserver;
import rx.operator.ObservableOperator;
import rx.operator.ObserveOn;
import rx.operator.StringEmitter;
import rx.schedulers.Schedulers;

import ui.click.ClickListenerWrapper;

/**
 * Base row holder. The title, arrow and icon views are looked up by id and may be null if the
 * layout lacks them.
 */
public abstract class BaseItemHolder extends RecyclerView.ViewHolder {
    /**
     * Static, so one flag is shared by every holder. Only one fetch can be flagged at a time
     * across the list. This class sets it but never clears it.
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
        // Only rows with an arrow get a click listener. Rows without one cannot be toggled.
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

        // Expanded rows show the arrow at 0 degrees and collapsed rows at 90.
        if (expanded) {
            if(arrowView != null)
                arrowView.setRotation(0);
        } else {
            if(arrowView != null)
                arrowView.setRotation(90);
        }

    }

    /**
     * Starts at most one background fetch of the item's picture path. Does nothing without an item
     * or while the shared flag is set.
     */
    public final void scheduleFetch() {
        if (item == null || loadScheduled) return;
        loadScheduled = true;
        // The delay shrinks as Analytics.level rises: 2000 ms at level 3 or below, 1500 ms at
        // level 4, 1000 ms above that.
        this.itemView.postDelayed(new ActionRunnable(1), Analytics.level <= 3 ? 2000 : Analytics.level <= 4 ? 1500 : 1000);

        PictureRepository repo = CBApp.component.pictureRepository();
        String path = item.info.picture.path;
        Preconditions.requireNonNull(path, "item is null");
        StringEmitter source = new StringEmitter(path);
        Objects.requireNonNull(repo);
        // Chain order: the path is emitted, passed through the repository step, subscribed on the
        // computation scheduler, then delivered through the delivery scheduler.
        LatchCountdown fetchStep = new LatchCountdown(repo, 5);
        ObservableOperator mapped = new ObservableOperator(source, fetchStep, 0);
        Scheduler workScheduler = Schedulers.computation;
        Preconditions.requireNonNull(workScheduler, "scheduler is null");
        Observable subscribed = new ObservableOperator(mapped, workScheduler, 1);
        SchedulerFactory deliveryScheduler = SchedulerHolder.scheduler;
        if (deliveryScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Buffers.bufferSize;
        // Delivery needs a positive buffer size; zero or a negative value is rejected before
        // subscribing.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(m_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        LambdaObserver observer = new LambdaObserver(new ConfigLoader(6));
        // Results are handed to the observer through a worker of the delivery scheduler.
        try {
            Worker worker = deliveryScheduler.createWorker();
            subscribed.subscribe(new ObserveOn(observer, worker, bufferSize));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            DimenUtils.throwIfFatal(e);
            ConfigKeys.reportError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

}
