/*
 * Shares four untyped fields among several unrelated roles, and each method casts them to the type
 * it needs. The queue constructor makes host a thread pool and keeps a two-way binding between
 * upload tasks and keys in callbacks and context. The media and DRM callbacks treat host as an
 * event source and context and cache as dispatchers. They rebuild these dispatchers when the
 * mapped window or period changes, then forward the event. Other methods wrap action modes and
 * menus for a framework callback, set a pager's page actions, or build a character table from
 * emoji metadata, so each one works only after the fields hold the types it casts to.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import actionmode.ActionModeWrapper;
import actionmode.MediaEventListener;
import actionmode.ModeHandle;
import binding.BindingRegistry;
import collection.MenuMap;
import compat.AccessibilityAction;
import compat.CompatRegister;
import media.AdManager;
import drm.ActionModeCallbacks;
import drm.ReportSink;
import logging.LogUtil;
import media.AdEvent;
import media.ErrorListener;
import media.RequestInfo;
import media.SessionKey;
import media.WindowRange;
import menu.SupportMenuItem;
import metadata.MetadataList;
import app.data.PictureRepository;
import receivers.PropertyReceiver;
import util.PairUtil;
import view.AccessibilityUtil;
import view.MetadataItem;

public final class PropertyWatchdog implements MediaEventListener, ErrorListener, ActionModeCallbacks {

    /**
     * None of these four fields has a fixed type; a method reached while a field holds a different
     * type fails with ClassCastException.
     */
    public Object context;
    public Object host;
    public Object cache;
    public Object callbacks;
    public static PropertyWatchdog instance;
    /**
     * Runs uploads on a WatchdogExecutor fed by the given priority queue, with its own rejection
     * handler and thread factory. The registry in callbacks maps each key to a list of tasks, and
     * context maps each task back to its key.
     */
    public PropertyWatchdog(PriorityBlockingQueue queue){
        this.host = new WatchdogExecutor(this,queue);
        ((ThreadPoolExecutor)this.host).setRejectedExecutionHandler(new RejectHandler(this));
        ((ThreadPoolExecutor)this.host).setThreadFactory(new WatchdogThreadFactory());
        this.callbacks = new BindingRegistry(1);
        this.context = new HashMap<>();
        this.cache = new HashMap<>();

    }
    /**
     * Unwraps a Runnable the same way PriorityComparator.priorityOf does: a TaskWrapper yields
     * whatever its reference holds, which may be null, a ReportUploader comes back as is, and any
     * other class gives null. The getClass call throws NullPointerException for a null runnable
     * instead of returning null.
     */
    public static ReportUploader unwrap(Runnable runnable) {
        if (runnable instanceof TaskWrapper) {
            TaskWrapper wrapper = (TaskWrapper) runnable;
            return (ReportUploader) wrapper.taskRef.get();
        } else if (runnable instanceof ReportUploader) {
            return (ReportUploader) runnable;
        } else {
            runnable.getClass();
            return null;
        }
    }

    @Override
    public void onMediaLoaded(int windowIndex, SessionKey periodId, WindowRange loadData) {
        // Each media event follows one pattern. updateState maps the window and period and
        // refreshes the dispatchers, and an unmappable period drops the event. Otherwise
        // adjustWindow remaps the times and the event goes to the dispatcher held in context.
        if (this.updateState(windowIndex, periodId)) {
            AdManager dispatcher = (AdManager)this.context;
            WindowRange adjusted = this.adjustWindow(loadData);
            dispatcher.mediaLoaded(adjusted);
        }

    }

    @Override
    public void onLoadCompleted(int windowIndex, SessionKey periodId, RequestInfo loadInfo, WindowRange loadData) {
        if (this.updateState(windowIndex, periodId)) {
            AdManager dispatcher = (AdManager)this.context;
            WindowRange adjusted = this.adjustWindow(loadData);
            dispatcher.loadCompleted(loadInfo, adjusted);
        }

    }
    /**
     * Registers the receiver for the property-changed broadcast at most once; the registered flag
     * stops repeat calls from registering it again. Without a context or a receiver it does
     * nothing beyond logging.
     */
    public void startWatchdog() {
        LogUtil.log("%s : start", "OneDTPropertyWatchdog");
        Context appContext = (Context) this.context;
        if (appContext != null) {
            PropertyReceiver receiver = (PropertyReceiver)this.callbacks;
            if (receiver != null && !receiver.registered) {
                IntentFilter filter = new IntentFilter("com.dt.ignite.service.action.PROPERTY_CHANGED");
                if (Build.VERSION.SDK_INT >= 33) {
                    CompatRegister.registerReceiver(appContext, receiver, filter);
                } else {
                    appContext.registerReceiver(receiver, filter);
                }

                ((PropertyReceiver)this.callbacks).registered = true;
            }
        }

    }

    @Override
    public void onLoadCanceled(int windowIndex, SessionKey periodId, RequestInfo loadInfo, WindowRange loadData) {
        if (this.updateState(windowIndex, periodId)) {
            AdManager dispatcher = (AdManager)this.context;
            WindowRange adjusted = this.adjustWindow(loadData);
            dispatcher.loadCanceled(loadInfo, adjusted);
        }
    }
    /**
     * Looks up the key bound to the task and removes both directions of the binding. A task with
     * no binding gives a null key, so only its context entry is removed.
     */
    public synchronized void unregister(ReportUploader body) {
        Object key = ((HashMap)this.context).get(body);
        this.unbindKey(key, body);
    }

    /**
     * With a null key the task is neither bound nor run. Otherwise the binding is stored before
     * submission, so the task's key is in place before the executor can start it.
     */
    public synchronized void submitTask(Object key, ReportUploader body) {
        if (key == null) {
            return;
        }
        this.bindKey(key, body);
        ((WatchdogExecutor)this.host).submit(body);
    }
    /**
     * Removes the task from its key's list and drops the list once it is empty, so bindings keeps
     * only keys with at least one task. If the same task was added twice, List.remove takes out
     * one copy per call.
     */
    public synchronized void unbindKey(Object key, ReportUploader body) {
        BindingRegistry registry = (BindingRegistry)this.callbacks;
        if (key != null) {
            List list = (List)((HashMap)registry.bindings).get(key);
            if (list != null) {
                list.remove(body);
                if (list.size() == 0) {
                    ((HashMap)registry.bindings).remove(key);
                }
            }
        }

        ((HashMap)this.context).remove(body);
    }

    /**
     * Appends the task to its key's list, creating the list on first use, and records the reverse
     * mapping in context. A null key skips the list but still stores the task with a null key. A
     * task bound under a second key replaces its context entry but stays in the first key's list.
     */
    public synchronized void bindKey(Object key, ReportUploader body) {
        BindingRegistry registry = (BindingRegistry)this.callbacks;
        if (key != null) {
            HashMap bindings = (HashMap)registry.bindings;
            List list = (List)bindings.get(key);
            if (list == null) {
                list = new ArrayList();
                bindings.put(key, list);
            }

            list.add(body);
        }

        ((HashMap)this.context).put(body, key);
    }

    @Override
    public void onLoadError(int windowIndex, SessionKey periodId, RequestInfo loadInfo, WindowRange loadData, IOException error, boolean wasCanceled) {
        if (this.updateState(windowIndex, periodId)) {
            AdManager dispatcher = (AdManager)this.context;
            WindowRange adjusted = this.adjustWindow(loadData);
            dispatcher.loadError(loadInfo, adjusted, error, wasCanceled);
        }

    }
    /**
     * Matches modes by reference, so only the same mode instance reuses a wrapper. Each new mode
     * adds a wrapper to the list, and this method never removes one.
     */
    public ActionModeWrapper getWrapper(ModeHandle mode) {
        ArrayList wrappers = (ArrayList)this.cache;
        int size = wrappers.size();

        for(int index = 0; index < size; ++index) {
            ActionModeWrapper wrapper = (ActionModeWrapper)wrappers.get(index);
            if (wrapper != null && wrapper.mode == mode) {
                return wrapper;
            }
        }

        ActionModeWrapper created = new ActionModeWrapper((Context)this.context, mode);
        wrappers.add(created);
        return created;
    }


    /**
     * Maps the incoming window index and period through the event source. A dispatcher is rebuilt
     * only when its window or period differs from the mapped pair, so consecutive events for the
     * same period reuse the same objects. Returns false, leaving both dispatchers unchanged, when
     * a non-null period maps to null. A null period stays null and still counts as valid.
     */
    public boolean updateState(int windowIndex, SessionKey periodId) {
        AdEvent source = (AdEvent)this.host;
        Object owner = this.callbacks;
        SessionKey mappedId;
        if (periodId != null) {
            mappedId = source.mapPeriodId(owner, periodId);
            if (mappedId == null) {
                return false;
            }
        } else {
            mappedId = null;
        }

        int mappedIndex = source.mapWindowIndex(windowIndex, owner);
        AdManager mediaDispatcher = (AdManager)this.context;
        if (mediaDispatcher.windowIndex != mappedIndex || !PairUtil.areEqual((SessionKey)mediaDispatcher.periodId, mappedId)) {
            this.context = new AdManager((CopyOnWriteArrayList) source.mediaDispatcher.listeners, mappedIndex, mappedId);
        }

        // The DRM-side dispatcher in cache is checked on its own, so either dispatcher can be
        // rebuilt without the other.
        ReportSink drmDispatcher = (ReportSink)this.cache;
        if (drmDispatcher.windowIndex != mappedIndex || !PairUtil.areEqual(drmDispatcher.periodId, mappedId)) {
            this.cache = new ReportSink(source.drmDispatcher.listeners, mappedIndex, mappedId);
        }

        return true;
    }

    @Override
    public void onLoadFailed(int windowIndex, SessionKey periodId, Exception error) {
        if (this.updateState(windowIndex, periodId)) {
            ReportSink dispatcher = (ReportSink)this.cache;
            dispatcher.loadFailed(error);
        }

    }

    /**
     * Maps the start and end times through the event source and returns the same range object when
     * neither changes. For example, start 1000 and end 5000 mapped to 1000 and 4500 give a new
     * range with those times and the original data and track types.
     */
    public WindowRange adjustWindow(WindowRange range) {
        AdEvent source = (AdEvent)this.host;
        Object owner = this.callbacks;
        long start = range.startMs;
        long startOffset = source.mapTime(start, owner);
        long end = range.endMs;
        long endOffset = source.mapTime(end, owner);
        if (startOffset != start || endOffset != end) {
            return new WindowRange(range.dataType, range.trackType, startOffset, endOffset);
        } else {
            return range;
        }
    }

    /**
     * Forwards the click to the ActionMode.Callback in callbacks. It passes the mode's cached
     * wrapper and a new object built from the context and the item.
     */
    public boolean actionItemClicked(ModeHandle mode, MenuItem item) {
        ActionModeWrapper wrapper = this.getWrapper(mode);
        androidx.appcompat.view.menu.s_2 itemWrapper = new androidx.appcompat.view.menu.s_2((Context)this.context, (SupportMenuItem)item);
        return ((ActionMode.Callback) this.callbacks).onActionItemClicked(wrapper, itemWrapper);
    }

    /**
     * Reuses the menu object stored for this menu in the map held by host, or creates and stores
     * one on first use. Repeat calls with the same menu therefore pass the same object to
     * onCreateActionMode.
     */
    public boolean createActionMode(ModeHandle mode, androidx.appcompat.view.menu.l_2 menu) {
        ActionModeWrapper wrapper = this.getWrapper(mode);
        MenuMap menus = (MenuMap)this.host;
        Menu wrappedMenu = (Menu)menus.getOrDefault(menu, null);
        if (wrappedMenu == null) {
            wrappedMenu = new androidx.appcompat.view.menu.B_2((Context)this.context, menu);
            menus.put(menu, wrappedMenu);
        }

        return ((ActionMode.Callback)this.callbacks).onCreateActionMode(wrapper, wrappedMenu);
    }

    @Override
    public void onVideoSizeChanged(int windowIndex, SessionKey periodId, int state) {
        if (this.updateState(windowIndex, periodId)) {
            ReportSink dispatcher = (ReportSink)this.cache;
            dispatcher.videoSizeChanged(state);
        }

    }

    @Override
    public void onDrmSessionAcquired(int windowIndex, SessionKey periodId) {
        if (this.updateState(windowIndex, periodId)) {
            ReportSink dispatcher = (ReportSink)this.cache;
            dispatcher.sessionAcquired();
        }

    }

    @Override
    public void onDrmKeysLoaded(int windowIndex, SessionKey periodId) {
        if (this.updateState(windowIndex, periodId)) {
            ReportSink dispatcher = (ReportSink)this.cache;
            dispatcher.keysLoaded();
        }

    }
    /**
     * Clears all four page actions first and then adds back only those valid for the current item,
     * so no action left from an earlier position survives.
     */
    public void setupPageAccessibility() {
        ViewPager2 pager = (ViewPager2)this.host;
        AccessibilityUtil.clearAction(pager, android.R.id.accessibilityActionPageLeft);
        AccessibilityUtil.setFlag(pager, 0);
        AccessibilityUtil.clearAction(pager, android.R.id.accessibilityActionPageRight);
        AccessibilityUtil.setFlag(pager, 0);
        AccessibilityUtil.clearAction(pager, android.R.id.accessibilityActionPageUp);
        AccessibilityUtil.setFlag(pager, 0);
        AccessibilityUtil.clearAction(pager, android.R.id.accessibilityActionPageDown);
        AccessibilityUtil.setFlag(pager, 0);
        // With no adapter, zero items, or user input disabled, the pager ends up with no page actions.
        if (pager.getAdapter() != null) {
            int itemCount = pager.getAdapter().getItemCount();
            if (itemCount != 0 && pager.isUserInputEnabled()) {
                int orientation = pager.getOrientation();
                // In this role context holds the back command and callbacks the forward command.
                PictureRepository backCommand = (PictureRepository)this.context;
                PictureCallback forwardCommand = (PictureCallback)this.callbacks;
                if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // in right-to-left layouts the horizontal page actions are swapped
                    boolean rtl = pager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    int forwardAction = rtl ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
                    int backAction = rtl ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;
                    // Forward is offered only before the last item. With 3 items, items 0 and 1 get
                    // forward and item 2 does not; back needs an item above 0.
                    if (pager.getCurrentItem() < itemCount - 1) {
                        AccessibilityUtil.setAction(pager, new AccessibilityAction(forwardAction, null), forwardCommand);
                    }

                    if (pager.getCurrentItem() > 0) {
                        AccessibilityUtil.setAction(pager, new AccessibilityAction(backAction, null), backCommand);
                    }
                } else {
                    // Vertical pagers use page down for forward and page up for back, with the
                    // same bounds as the horizontal case.
                    if (pager.getCurrentItem() < itemCount - 1) {
                        AccessibilityUtil.setAction(pager, new AccessibilityAction(android.R.id.accessibilityActionPageDown, null), forwardCommand);
                    }

                    if (pager.getCurrentItem() > 0) {
                        AccessibilityUtil.setAction(pager, new AccessibilityAction(android.R.id.accessibilityActionPageUp, null), backCommand);
                    }
                }

            }
        }

    }

    @Override
    public void onDrmKeysRestored(int windowIndex, SessionKey periodId, RequestInfo loadInfo, WindowRange loadData) {
        if (this.updateState(windowIndex, periodId)) {
            AdManager dispatcher = (AdManager)this.context;
            WindowRange adjusted = this.adjustWindow(loadData);
            dispatcher.keysRestored(loadInfo, adjusted);
        }

    }

    @Override
    public void onMediaPeriodCreated(int windowIndex, SessionKey periodId) {
        if (this.updateState(windowIndex, periodId)) {
            ReportSink dispatcher = (ReportSink)this.cache;
            dispatcher.periodCreated();
        }

    }

    /**
     * Builds a character table from a typeface's metadata list. context gets two chars per entry,
     * and each entry is passed on to the object in cache. Character.toChars fills one char for a
     * codepoint in the Basic Multilingual Plane, leaving the second slot zero, and both chars for
     * a supplementary codepoint. An invalid codepoint makes it throw IllegalArgumentException.
     */
    public PropertyWatchdog(Typeface typeface, MetadataList metadataList) {
        this.host = typeface;
        this.callbacks = metadataList;
        this.cache = new androidx.emoji2.text.o(1024);
        // number of entries in the metadata list
        int listOffset = metadataList.offset(6);
        int entryCount;
        // An offset of 0 means the field is absent, giving 0 entries. Otherwise the int at
        // vectorPosition is a relative offset to the vector, and the vector's first int is its
        // length.
        if (listOffset != 0) {
            int vectorPosition = listOffset + metadataList.position;
            int vectorStart = ((ByteBuffer) metadataList.buffer).getInt(vectorPosition) + vectorPosition;
            entryCount = ((ByteBuffer) metadataList.buffer).getInt(vectorStart);
        } else {
            entryCount = 0;
        }
        this.context = new char[entryCount * 2];
        // Reads the same field again to bound the loop, so it visits exactly as many entries as
        // the array was sized for.
        int loopOffset = metadataList.offset(6);
        int loopCount;
        if (loopOffset != 0) {
            int vectorPosition = loopOffset + metadataList.position;
            int vectorStart = ((ByteBuffer) metadataList.buffer).getInt(vectorPosition) + vectorPosition;
            loopCount = ((ByteBuffer) metadataList.buffer).getInt(vectorStart);
        } else {
            loopCount = 0;
        }
        for (int index = 0; index < loopCount; index++) {
            androidx.emoji2.text.k_2 emoji = new androidx.emoji2.text.k_2(this, index);
            MetadataItem idItem = emoji.b();
            int idOffset = idItem.offset(4);
            int codepoint = idOffset != 0 ? ((ByteBuffer) idItem.buffer).getInt(idOffset + idItem.position) : 0;
            // Entry 3, for example, writes at chars 6 and 7.
            int charIndex = index * 2;
            Character.toChars(codepoint, (char[]) this.context, charIndex);
            MetadataItem checkedItem = emoji.b();
            int checkedOffset = checkedItem.offset(16);
            int checkedLength;
            if (checkedOffset != 0) {
                int vectorPosition = checkedOffset + checkedItem.position;
                int vectorStart = ((ByteBuffer) checkedItem.buffer).getInt(vectorPosition) + vectorPosition;
                checkedLength = ((ByteBuffer) checkedItem.buffer).getInt(vectorStart);
            } else {
                checkedLength = 0;
            }
            // Requires each entry's length vector to be present and non-empty.
            Checks.check("invalid metadata codepoint length", checkedLength > 0);
            MetadataItem lengthItem = emoji.b();
            int lengthOffset = lengthItem.offset(16);
            int codepointLength;
            if (lengthOffset != 0) {
                int vectorPosition = lengthOffset + lengthItem.position;
                int vectorStart = ((ByteBuffer) lengthItem.buffer).getInt(vectorPosition) + vectorPosition;
                codepointLength = ((ByteBuffer) lengthItem.buffer).getInt(vectorStart);
            } else {
                codepointLength = 0;
            }
            // The last index is the length minus one, e.g. a length of 2 gives 1.
            int lastIndex = codepointLength - 1;
            ((androidx.emoji2.text.o) this.cache).a(emoji, 0, lastIndex);
        }
    }

    /**
     * Leaves every field null; most methods dereference the fields, so they must be assigned
     * before use.
     */
    public PropertyWatchdog() {}
}
