/*
 * A process-wide singleton created once by init, which also opens the push database and registers
 * the daily reminder series and the lifecycle callbacks. It keeps a single background executor, a
 * notification presenter and an image loader. It tracks whether the app is in the foreground
 * through the process lifecycle, so any thread can check it.
 */
package manager;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.telsaren.color.joy.CBApp;
import com.zenvonia.push.data.PushDatabase;

import app.core.LifecycleHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import push.notification.DefaultNotificationShowManager;

/**
 * The notification manager of the process: runs notification work off the main thread, shows
 * notifications and knows whether the app is in the foreground. Made by init (CBApp.onCreate).
 */
public class AppManager {
    public static AppManager instance;
    public final CBApp app;
    public final Context context;
    /**
     * A single thread, so tasks submitted here run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final DefaultNotificationShowManager notifier = new DefaultNotificationShowManager();
    public final ImageLoader imageLoader;
    /**
     * volatile because the lifecycle observer writes it on the main thread while other threads can
     * read it.
     */
    public volatile boolean inForeground;
    /** Daily notifications (LifecycleHandler): DailySchedule items, and when they were registered. */
    public final List schedules = new ArrayList();
    public boolean registered;
    public long lastRegisterMillis;
    public boolean notificationsCleared;

    public AppManager(CBApp app) {
        this.app = app;
        this.context = app.getApplicationContext();
        this.imageLoader = new ImageLoader(this.context);
        // onStart fires when the first activity of the process starts, and onStop shortly after
        // the last one stops. Adding the observer must happen on the main thread.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                inForeground = true;
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                inForeground = false;
            }
        });
    }

    /** Main thread, once. */
    public static void init(CBApp app) {
        // The database is built only if none has been set yet, so repeated calls keep the first
        // instance.
        if (PushDatabase.instance == null) {
            PushDatabase.instance = Room.databaseBuilder(app, PushDatabase.class, "push_database").build();
        }
        // Later calls skip this block, so the reminder series and the lifecycle callbacks are
        // registered only once.
        if (instance == null) {
            instance = new AppManager(app);
            // the daily reminders: one series, its texts in turn
            schedule.DailySchedule daily = new schedule.DailySchedule();
            daily.iconRes = com.telsaren.color.joy.R.drawable.noti;
            daily.messages.addAll(java.util.Arrays.asList(app.getResources().getStringArray(com.telsaren.color.joy.R.array.daily_reminders)));
            instance.schedules.add(daily);
            // daily notifications and clearing shown ones (LifecycleHandler's AppManager mode)
            app.registerActivityLifecycleCallbacks(new LifecycleHandler(instance, 3));
        }
    }

    /** Blocking image download for notifications; call off the main thread. */
    public static final class ImageLoader {
        private final Context context;

        public ImageLoader(Context context) {
            this.context = context;
        }

        /** The image at url, or null when there is none or it can't be loaded. */
        public Bitmap load(String url) {
            if (url == null) {
                return null;
            }
            try {
                // Blocks until Glide finishes. Glide refuses to block on the main thread, and that
                // failure, like any load error or interruption, ends up as null.
                return Glide.with(this.context).asBitmap().load(url).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
