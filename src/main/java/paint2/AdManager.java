/*
 * A process-wide singleton that maps integer event ids to callback lists and also holds the
 * selected colour group index. register, unregister and clearEvent lock the instance. sendEvent
 * first moves to the main looper if needed, then copies the list under the lock and calls each
 * callback outside it. select writes all the index fields before sending, so callbacks already
 * read the new selection.
 */
package paint2;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;

import model.TimedEvent;
import palette.ColorGroup;

/**
 * The game screen's event bus (despite its name, nothing to do with ads) and the selected palette
 * colour. Events are delivered on the main thread. Ids: -1 deselect, 0 long-click tip, 1 "choose a
 * colour" prompt, 2 selection, 3 progress, 4 redraw, 5 first gesture, 6 hide tip, 7 picture
 * complete, 8 group completed and moved, 9 replay finished.
 */
public final class AdManager {
    public static final AdManager instance = new AdManager();

    /**
     * Bound to the main looper, so re-posted sends always run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by event id; a list exists only after the first register for that id.
     */
    public final SparseArray<ArrayList<ResultCallback>> listeners = new SparseArray<>();
    /** Index of the selected colour group, -1 for none. */
    public volatile int selectedIndex = -1;
    /** The same selected group index, under the names its callers use. */
    public volatile int currentIndex = -1, focusGroupId = -1;

    public static AdManager getInstance() {
        return instance;
    }

    public synchronized void register(int id, ResultCallback callback) {
        ArrayList<ResultCallback> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        // Duplicates are dropped, so a callback registered twice is still called once per event.
        if (!list.contains(callback)) list.add(callback);
    }

    public synchronized void unregister(int id, ResultCallback callback) {
        ArrayList<ResultCallback> list = listeners.get(id);
        if (list != null) list.remove(callback);
    }

    public synchronized void clearEvent(int id) {
        // Drops every callback of the id at once, unlike unregister.
        listeners.remove(id);
    }

    public void send(int id) {
        sendEvent(id, null);
    }

    public void sendEvent(final int id, final Object payload) {
        // Off the main thread the call re-posts itself and returns, so delivery from there is
        // asynchronous; on the main thread it is synchronous.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sendEvent(id, payload);
                }
            });
            return;
        }
        ArrayList<ResultCallback> copy;
        synchronized (this) {
            ArrayList<ResultCallback> list = listeners.get(id);
            if (list == null) return;
            // Taking a snapshot means a callback that unregisters during dispatch neither skips a
            // neighbour nor triggers a ConcurrentModificationException.
            copy = new ArrayList<>(list);
        }
        for (ResultCallback callback : copy) {
            callback.onResult(id, payload);
        }
    }

    /** Selects a colour group (-1 for none) and sends event 2. */
    public void select(int index, boolean smooth, boolean center, ColorGroup completedGroup) {
        selectedIndex = currentIndex = focusGroupId = index;
        TimedEvent event = new TimedEvent();
        event.startTime = System.currentTimeMillis();
        event.group = completedGroup;
        event.smooth = smooth;
        event.center = center;
        sendEvent(2, event);
    }

    public void setPromptState(int id) { send(id); }
    public void logEvent(int id) { send(id); }
    public void showAd(int id) { send(id); }
    public void update(int id) { send(id); }
    public void addCallback(int id, ResultCallback callback) { register(id, callback); }
    public void selectColor(int index, boolean smooth, boolean center, ColorGroup completedGroup) { select(index, smooth, center, completedGroup); }
    public void broadcastEvent(int index, boolean smooth, boolean center, ColorGroup completedGroup) { select(index, smooth, center, completedGroup); }
    public void setState(int index, boolean smooth, boolean center, ColorGroup completedGroup) { select(index, smooth, center, completedGroup); }
}
