/*
 * Runs one deferred unit of work chosen by kind, with owner and payload cast to whatever that kind
 * expects, so config updates, location and network reads, session bookkeeping, event aggregation,
 * frame writing and file discovery can all be queued as one task type. Several kinds feed others:
 * kind 17 queues kind 8 with the paths it found, kind 19 queues one kind 18 task per crash
 * listener, and kinds 10 and 14 pass records on through Aggregator.enqueue. Each branch reads or
 * writes state held by its owner, so the owner must be of the type that branch casts to.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.data.PictureRepository;
import app.flags.Flags;
import app.log.Logger;
import app.storage.Analytics;
import app.text.Messages;
import app.util.AppUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class DispatchTask extends StreamingTask {
    /**
     * Selects the branch of run; any value without its own case, negative or above 19, takes the
     * default branch, which hands a ChannelEvent owner to a Consumer payload.
     */
    public final int kind;
    /**
     * Object the branch acts on; its required type depends on kind, and a mismatch fails with
     * ClassCastException when run casts it.
     */
    public final Object owner;
    /**
     * Argument for the branch, such as a Config, record, list or Consumer; it may be null only
     * where the branch checks for null, as kind 3 does for the signal strength.
     */
    public final Object payload;

    public DispatchTask(int kind, Object owner, Object payload) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Used for callback kinds: the consumer becomes the payload, so run calls it with the result
     * the branch builds.
     */
    public DispatchTask(Consumer outcomeConsumer, Object owner, int kind) {
        super();
        this.kind = kind;
        this.payload = outcomeConsumer;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Config config = (Config) this.payload;
                boolean isEnabled = config.enabled;
                ReportListener reportListener = (ReportListener) this.owner;
                // The config is stored on the controller before applyConfig runs, so applyConfig
                // sees the new value; only then is a kind 1 SendTask queued on the sender with the
                // controller's listener.
                reportListener.owner.config = config;
                Controller.applyConfig(reportListener.owner);
                Controller controller = reportListener.owner;
                ScheduledSend scheduledSend = controller.sender;
                ReportListener listener = controller.listener;
                scheduledSend.getClass();
                scheduledSend.submit(new SendTask(scheduledSend, listener, 1));
                return;
            }
            case 1: {
                ReferrerHolder referrerHolder = (ReferrerHolder) this.owner;
                // Runs only while the sender has no messageId, so the first pending event carrying
                // flag 1 fixes the id and later events are ignored.
                if (((ScheduledSend) referrerHolder.sender).messageId == null) {
                    PendingEvent pendingEvent = (PendingEvent) this.payload;
                    if (Flags.hasFlag(pendingEvent.id, 1)) {
                        ScheduledSend scheduledSend = (ScheduledSend) referrerHolder.sender;
                        // The id comes from the event's activity_name entry and is set before
                        // sendIfReady, which therefore sees it; a kind 1 SendTask for the referrer
                        // is then queued on the dispatcher.
                        scheduledSend.messageId = pendingEvent.data.getString("activity_name");
                        ScheduledSend.sendIfReady(scheduledSend);
                        Dispatcher dispatcher = scheduledSend.payload;
                        ReferrerHolder referrer = scheduledSend.referrer;
                        dispatcher.getClass();
                        dispatcher.submit(new SendTask(dispatcher, referrer, 1));
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                LocationTracker locationTracker = (LocationTracker) this.owner;
                // A null fix keeps the previous lastLocation, so the snapshot can carry an older
                // location, or null if none was ever read.
                Location location = locationTracker.getLocation();
                if (location != null) {
                    locationTracker.lastLocation = location;
                }
                LocationSnapshot locationSnapshot = new LocationSnapshot(locationTracker.provider, locationTracker.interval, locationTracker.lastLocation);
                ((Consumer) this.payload).accept(locationSnapshot);
                return;
            }
            case 3: {
                // Zero stays the network type whenever the lookup below is skipped or throws.
                int networkType = 0;
                NetworkStateMonitor networkStateMonitor = (NetworkStateMonitor) this.owner;
                networkStateMonitor.getClass();
                TelephonyManager telephonyManager = (TelephonyManager) AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
                String networkOperatorName = telephonyManager.getNetworkOperatorName();
                String networkOperator = telephonyManager.getNetworkOperator();
                String simOperator = telephonyManager.getSimOperator();
                String simOperatorName = telephonyManager.getSimOperatorName();
                String carrierIdName = "";
                // The carrier id name is read only from API 28; it stays empty below that or when
                // the method is missing at runtime.
                if (Build.VERSION.SDK_INT >= 28) {
                    try {
                        CharSequence simCarrierIdName = telephonyManager.getSimCarrierIdName();
                        if (simCarrierIdName != null) {
                            carrierIdName = simCarrierIdName.toString();
                        }
                    } catch (NoSuchMethodError ignored) {
                    }
                }
                try {
                    // getDataNetworkType is used only from API 24 with READ_PHONE_STATE; otherwise
                    // getNetworkType is read below API 30, and from API 30 the type stays 0. A
                    // SecurityException also leaves 0.
                    if (Build.VERSION.SDK_INT < 24 || !AnalyticsUtil.hasPermission("android.permission.READ_PHONE_STATE")) {
                        networkType = Build.VERSION.SDK_INT >= 30 ? 0 : telephonyManager.getNetworkType();
                    } else {
                        networkType = telephonyManager.getDataNetworkType();
                    }
                } catch (SecurityException ignored) {
                }
                // The type is kept as its decimal string, e.g. 13 becomes "13", for comparison
                // with the cached label.
                String networkTypeLabel = Integer.toString(networkType);
                SignalStrength signalStrength = (SignalStrength) this.payload;
                int signalDbm;
                if (signalStrength != null) {
                    // Integer.MAX_VALUE is the platform's unavailable value and marks "no reading
                    // yet" through every fallback below.
                    int cellDbm = Integer.MAX_VALUE;
                    if (Build.VERSION.SDK_INT >= 29) {
                        try {
                            // From API 29 the first cell entry with an available dBm wins; later
                            // entries are not looked at.
                            Iterator<CellSignalStrength> it = signalStrength.getCellSignalStrengths().iterator();
                            while (it.hasNext()) {
                                int dbm = it.next().getDbm();
                                if (dbm != Integer.MAX_VALUE) {
                                    cellDbm = dbm;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodError ignored) {
                        }
                    }
                    signalDbm = cellDbm;
                    if (signalDbm == Integer.MAX_VALUE) {
                        try {
                            // With no usable cell entry, getDbm is called by reflection; if that
                            // lookup or call fails, the reading falls back by radio family.
                            signalDbm = ((Integer) signalStrength.getClass().getMethod("getDbm", new Class[0]).invoke(signalStrength, new Object[0])).intValue();
                        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
                            if (signalStrength.isGsm()) {
                                // GSM family: LTE is tried first; a MAX_VALUE result means no LTE
                                // reading and moves on to TD-SCDMA.
                                int lteDbm = NetworkStateMonitor.readSignalValue(signalStrength, "getLteDbm", "rsrp", 9);
                                if (lteDbm != Integer.MAX_VALUE) {
                                    signalDbm = lteDbm;
                                } else {
                                    signalDbm = NetworkStateMonitor.readSignalValue(signalStrength, "getTdScdmaDbm", "mTdscdma", 14);
                                    // The chain of comparisons reduces to below -110, so WCDMA is
                                    // read when TD-SCDMA is above -25, unavailable, or under -110;
                                    // e.g. -115 falls through, while -80 is kept.
                                    if (signalDbm > -25 || signalDbm == Integer.MAX_VALUE || (signalDbm < -49 && signalDbm < -73 && signalDbm < -97 && signalDbm < -110)) {
                                        signalDbm = NetworkStateMonitor.readSignalValue(signalStrength, "getWcdmaDbm", "mWcdma", 17);
                                        if (signalDbm == Integer.MAX_VALUE) {
                                            // The last resort converts the GSM ASU value: 99 means
                                            // unknown and yields -1, and any other value v gives
                                            // 2v - 113, so 20 becomes -73.
                                            int gsmSignalStrength = signalStrength.getGsmSignalStrength();
                                            signalDbm = gsmSignalStrength != 99 ? gsmSignalStrength : -1;
                                            if (signalDbm != -1) {
                                                signalDbm = (gsmSignalStrength * 2) - 113;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // CDMA family: keeps the lower of the CDMA and EVDO readings,
                                // treating -120 as no reading, so CDMA -90 with EVDO -80 gives
                                // -90, and CDMA -120 with EVDO -80 gives -80.
                                signalDbm = signalStrength.getCdmaDbm();
                                int evdoDbm = signalStrength.getEvdoDbm();
                                signalDbm = (evdoDbm == -120 || (signalDbm != -120 && signalDbm < evdoDbm)) ? signalDbm : evdoDbm;
                            }
                        }
                    }
                } else {
                    // Without a SignalStrength the last stored value is reused, so the signal
                    // alone cannot mark a change.
                    signalDbm = networkStateMonitor.lastSignal;
                }
                // Cached values are overwritten and stateChanged is set only when some value
                // differs. The state update below is submitted either way.
                if (!TextUtils.equals(networkStateMonitor.cachedOperatorName, networkOperatorName) || !TextUtils.equals(networkStateMonitor.cachedOperator, networkOperator) || !TextUtils.equals(networkStateMonitor.cachedSimOperator, simOperator) || !TextUtils.equals(networkStateMonitor.cachedCarrierIdName, carrierIdName) || !TextUtils.equals(networkStateMonitor.cachedSimOperatorName, simOperatorName) || !TextUtils.equals(networkStateMonitor.cachedNetworkTypeLabel, networkTypeLabel) || networkStateMonitor.lastSignal != signalDbm) {
                    networkStateMonitor.stateChanged = true;
                    networkStateMonitor.cachedOperatorName = networkOperatorName;
                    networkStateMonitor.cachedOperator = networkOperator;
                    networkStateMonitor.cachedSimOperator = simOperator;
                    networkStateMonitor.cachedCarrierIdName = carrierIdName;
                    networkStateMonitor.cachedSimOperatorName = simOperatorName;
                    networkStateMonitor.cachedNetworkTypeLabel = networkTypeLabel;
                    networkStateMonitor.lastSignal = signalDbm;
                }
                networkStateMonitor.submit(new StateUpdate(networkStateMonitor, 3));
                return;
            }
            // Hands the signal event held as owner to the consumer payload unchanged.
            case 4:
                ((Consumer) this.payload).accept((SignalEvent) this.owner);
                return;
            case 5: {
                ConfigHolder configHolder = (ConfigHolder) this.owner;
                // The result pairs whether the request carries flag 1 with the handler's current
                // config; both branches pass the same config.
                ConfigResult configResult = Flags.hasFlag(((SessionRequest) this.payload).flags, 1) ? new ConfigResult(true, (Config) configHolder.handler.config) : new ConfigResult(false, (Config) configHolder.handler.config);
                configHolder.handler.deliver(configResult);
                return;
            }
            // Replaces the handler's config; no result is delivered here.
            case 6:
                ((ConfigHolder) this.owner).handler.config = (Config) this.payload;
                return;
            case 7: {
                SessionState sessionState = (SessionState) this.owner;
                // Only a session holding a token switches the frame queue inactive; the key is
                // removed from pending in both cases.
                if (sessionState.token != null) {
                    FrameQueue.setActive(false);
                }
                sessionState.pending.remove((String) this.payload);
                return;
            }
            case 8: {
                // The collected file paths are added to the priority-ordered store first, so drain
                // sees them in the same pass.
                FrameQueue frameQueue = (FrameQueue) this.owner;
                ((PriorityQueue) frameQueue.store).addAll((ArrayList) this.payload);
                frameQueue.drain();
                return;
            }
            // Forwards the record to the dispatcher's own queue.
            case 9:
                ((RecordDispatcher) this.owner).enqueue((EventRecord) this.payload);
                return;
            case 10: {
                Aggregator aggregator = (Aggregator) this.owner;
                EventRecord eventRecord = (EventRecord) this.payload;
                ArrayList arrayList = new ArrayList();
                // Timed analytics events are paired here: secondary maps each event key to the
                // start records still waiting for an end.
                if (eventRecord.buildRecord().equals(EventType.ANALYTICS_EVENT) && ((AnalyticsEventData) eventRecord.frame).timed) {
                    HashMap hashMap = (HashMap) aggregator.secondary;
                    AnalyticsEventData analyticsEventData = (AnalyticsEventData) eventRecord.frame;
                    String eventKey = analyticsEventData.key;
                    List list = (List) hashMap.get(eventKey);
                    // A start record is appended under its key and also forwarded at once, so
                    // several starts under one key wait in arrival order.
                    if (analyticsEventData.start) {
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(eventRecord);
                        ((HashMap) aggregator.secondary).put(eventKey, list);
                        arrayList.add(eventRecord);
                    } else if (list == null || list.isEmpty()) {
                        // An end with no waiting start is dropped: the method returns before the
                        // filter pass, so nothing is queued.
                        if (!Flags.hasFlag(6, 5)) {
                            HashMap dropInfo = new HashMap();
                            dropInfo.put("fl.drop.reason", StringUtil.reasonFor(6));
                            dropInfo.put("fl.drop.frame.type", String.valueOf(eventRecord.buildRecord()));
                            return;
                        }
                        return;
                    } else {
                        // The start whose matchKey equals the end's is taken out; with no match or
                        // no matchKey, the oldest waiting start at index 0 is used.
                        String matchKey = analyticsEventData.matchKey;
                        EventRecord startRecord = null;
                        if (matchKey != null) {
                            int index = 0;
                            while (true) {
                                if (index >= list.size()) {
                                    break;
                                } else if (matchKey.equals(((AnalyticsEventData) ((EventRecord) list.get(index)).frame).matchKey)) {
                                    startRecord = (EventRecord) list.remove(index);
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        }
                        if (startRecord == null) {
                            startRecord = (EventRecord) list.remove(0);
                        }
                        analyticsEventData.count = ((AnalyticsEventData) startRecord.frame).count;
                        // Duration is end time minus start time, e.g. a start at 1000 and an end
                        // at 4500 give 3500; count is copied from the start.
                        analyticsEventData.duration = analyticsEventData.timestamp - ((AnalyticsEventData) startRecord.frame).timestamp;
                        Map startParameters = ((AnalyticsEventData) startRecord.frame).parameters;
                        Map endParameters = analyticsEventData.parameters;
                        Map startExtras = ((AnalyticsEventData) startRecord.frame).extras;
                        // If the start already hit the parameter limit, its extras are carried
                        // over and the end keeps no parameters.
                        if (startExtras.get(Messages.getString("fl.parameter.limit.exceeded")) != null) {
                            analyticsEventData.extras.putAll(startExtras);
                            endParameters.clear();
                        } else {
                            // Start parameters fill in only keys the end lacks, so the end's
                            // values win on conflict.
                            if (!startParameters.isEmpty()) {
                                for (Map.Entry entry : (Set<Map.Entry>) startParameters.entrySet()) {
                                    if (!endParameters.containsKey(entry.getKey())) {
                                        endParameters.put((String) entry.getKey(), (String) entry.getValue());
                                    }
                                }
                            }
                            // Over 10 merged parameters, the extras record the size and the end
                            // falls back to the start's parameters alone; e.g. 6 start keys plus 7
                            // new end keys give 13, so only the 6 remain.
                            if (endParameters.size() > 10) {
                                analyticsEventData.extras.put(Messages.getString("fl.parameter.limit.exceeded.on.endevent"), Messages.getString(String.valueOf(endParameters.size())));
                                endParameters.clear();
                                endParameters.putAll(startParameters);
                            }
                        }
                        arrayList.add(eventRecord);
                    }
                } else if (!eventRecord.buildRecord().equals(EventType.FLUSH_FRAME) || !((SessionFrame) eventRecord.frame).message.equals("Session Finalized")) {
                    // Every other record, including flushes that are not a session finalization,
                    // goes straight to the filter pass.
                    arrayList.add(eventRecord);
                } else {
                    aggregator.getClass();
                    // On session finalization each still-open timed start gets a synthesized end
                    // whose elapsed time runs from its start to now, and the flush record is added
                    // last so those ends queue before it.
                    ArrayList finalizedRecords = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) aggregator.secondary).entrySet()) {
                        Iterator pendingIterator = ((List) entry.getValue()).iterator();
                        while (pendingIterator.hasNext()) {
                            AnalyticsEventData startData = (AnalyticsEventData) ((EventRecord) pendingIterator.next()).frame;
                            String startKey = startData.key;
                            int startCount = startData.count;
                            long currentTimeMillis = System.currentTimeMillis();
                            long elapsed = currentTimeMillis - startData.timestamp;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            finalizedRecords.add(new EventWrapper(new AnalyticsEventData(startKey, startCount, 2, startData.parameters, startData.extras, true, false, startData.matchKey, currentTimeMillis, elapsedRealtime, elapsed)));
                        }
                    }
                    finalizedRecords.add(eventRecord);
                    arrayList = finalizedRecords;
                }
                // Each record runs through the filters in order. A result lacking flag 1 drops the
                // record and ends its pass; otherwise any replacement is queued and the same
                // record moves on to the next filter, being queued itself only after passing all
                // of them.
                Iterator recordIterator = arrayList.iterator();
                while (recordIterator.hasNext()) {
                    EventRecord queuedRecord = (EventRecord) recordIterator.next();
                    Iterator filterIterator = ((ArrayList) aggregator.primary).iterator();
                    while (true) {
                        if (filterIterator.hasNext()) {
                            FilterResult filter = ((EventFilter) filterIterator.next()).filter(queuedRecord);
                            if (!Flags.hasFlag(filter.reason, 1)) {
                                queuedRecord.getClass();
                                if (!Flags.hasFlag(filter.reason, 5)) {
                                    HashMap dropInfo = new HashMap();
                                    dropInfo.put("fl.drop.reason", StringUtil.reasonFor(filter.reason));
                                    dropInfo.put("fl.drop.frame.type", String.valueOf(queuedRecord.buildRecord()));
                                }
                                Objects.toString(queuedRecord.buildRecord());
                                queuedRecord.toJsonString();
                                break;
                            }
                            EventRecord replacement = (EventRecord) filter.replacement;
                            if (replacement != null) {
                                aggregator.enqueue(replacement);
                            }
                        } else {
                            queuedRecord.toJsonString();
                            aggregator.enqueue(queuedRecord);
                            break;
                        }
                    }
                }
                // After a finalization every filter is reset and all open starts are discarded, so
                // the next session starts empty.
                if (eventRecord.buildRecord().equals(EventType.FLUSH_FRAME) && ((SessionFrame) eventRecord.frame).message.equals("Session Finalized")) {
                    Iterator resetIterator = ((ArrayList) aggregator.primary).iterator();
                    while (resetIterator.hasNext()) {
                        ((EventFilter) resetIterator.next()).reset();
                    }
                    ((HashMap) aggregator.secondary).clear();
                    return;
                }
                return;
            }
            case 11:
                // When the queue is not ready, a currentFile entry in the files directory starts a
                // new frame: the persisted frame.counter is raised by one before use, e.g. a
                // stored 41 becomes 42, and an absent counter yields 1.
                if (!FrameQueue.isReady()) {
                    FrameWriter frameWriter = (FrameWriter) this.owner;
                    boolean isReady = FrameQueue.isReady();
                    FrameQueue writerQueue = frameWriter.queue;
                    if (isReady) {
                        writerQueue.commit();
                    }
                    if (writerQueue.hasKey(Analytics.filesDir(), "currentFile")) {
                        FrameWriter counterWriter = (FrameWriter) this.owner;
                        long frameCounter = ConfigKeys.getLong(0L, "frame.counter") + 1L;
                        ConfigKeys.putLong("frame.counter", frameCounter);
                        FrameId frameId = new FrameId(frameCounter);
                        counterWriter.queue.enqueue(new FrameTask(frameId, 15), null);
                    }
                }
                // A flush sets the writer state to 3 and is queued with a completion callback;
                // other records are queued without one.
                if (((EventRecord) this.payload).buildRecord().equals(EventType.FLUSH_FRAME)) {
                    ((FrameWriter) this.owner).state = 3;
                    ((EventRecord) this.payload).toJsonString();
                    ((FrameWriter) this.owner).queue.enqueue((EventRecord) this.payload, new PictureRepository(this, 2));
                } else {
                    EventType buildRecord = ((EventRecord) this.payload).buildRecord();
                    Objects.toString(buildRecord);
                    ((EventRecord) this.payload).toJsonString();
                    ((FrameWriter) this.owner).queue.enqueue((EventRecord) this.payload, null);
                    // The writer is marked dirty for analytics events other than type 7, analytics
                    // errors and user properties; other record types leave the flag alone.
                    if (buildRecord == EventType.ANALYTICS_EVENT) {
                        if (((AnalyticsEventData) ((EventRecord) this.payload).frame).type != 7) {
                            ((FrameWriter) this.owner).dirty = true;
                        }
                    } else if (buildRecord == EventType.ANALYTICS_ERROR || buildRecord == EventType.USER_PROPERTY) {
                        ((FrameWriter) this.owner).dirty = true;
                    }
                }
                return;
            case 12: {
                // The record is routed before it is queued on the router.
                Router router = (Router) this.owner;
                EventRecord eventRecord = (EventRecord) this.payload;
                Router.route(router, eventRecord);
                router.enqueue(eventRecord);
                return;
            }
            // Change events are only routed, not queued.
            case 13: {
                ChangeEvent changeEvent = (ChangeEvent) this.payload;
                Router.route((Router) this.owner, changeEvent);
                return;
            }
            case 14: {
                // Records are always queued first; primary keeps the latest record per tracked
                // type and secondary every record per tracked type, where a type counts as tracked
                // only if it is already a key.
                Aggregator aggregator = (Aggregator) this.owner;
                EventRecord eventRecord = (EventRecord) this.payload;
                aggregator.enqueue(eventRecord);
                EventType eventType = eventRecord.buildRecord();
                List records = new ArrayList();
                if (((EnumMap) aggregator.primary).containsKey(eventType)) {
                    ((EnumMap) aggregator.primary).put(eventType, eventRecord);
                }
                // A null list under a tracked type is replaced by a new one holding this record.
                if (((EnumMap) aggregator.secondary).containsKey(eventType)) {
                    if (((EnumMap) aggregator.secondary).get(eventType) != null) {
                        records = (List) ((EnumMap) aggregator.secondary).get(eventType);
                    }
                    records.add(eventRecord);
                    ((EnumMap) aggregator.secondary).put(eventType, records);
                }
                // On a flush the latest records and then all stored records are queued again after
                // the flush itself; both maps keep their contents, so a later flush replays them
                // too.
                if (EventType.FLUSH_FRAME.equals(eventRecord.buildRecord())) {
                    for (Map.Entry entry : (Set<Map.Entry>) ((EnumMap) aggregator.primary).entrySet()) {
                        EventRecord latestRecord = (EventRecord) entry.getValue();
                        if (latestRecord != null) {
                            aggregator.enqueue(latestRecord);
                        }
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) ((EnumMap) aggregator.secondary).entrySet()) {
                        List storedRecords = (List) entry.getValue();
                        if (storedRecords != null && storedRecords.size() != 0) {
                            for (int index = 0; index < storedRecords.size(); index++) {
                                aggregator.enqueue((EventRecord) storedRecords.get(index));
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 15: {
                FrameQueue frameQueue = (FrameQueue) this.owner;
                ((ReentrantLock) frameQueue.guard).lock();
                // The guard lock is held for the whole handle call and released in finally even if
                // it throws.
                try {
                    FrameQueue.handle(frameQueue, (ChangeEvent) this.payload);
                    return;
                } finally {
                    ((ReentrantLock) frameQueue.guard).unlock();
                }
            }
            case 16: {
                FrameQueue listener = (FrameQueue) this.payload;
                FrameQueue frameQueue = (FrameQueue) this.owner;
                // From API 29 the observer is built from a File together with the listener; below
                // that it is built from the path string and given path and listener afterwards. In
                // both cases it becomes the store and starts watching at once.
                if (Build.VERSION.SDK_INT >= 29) {
                    frameQueue.store = new FileWriteObserver(new File(Analytics.getStoragePath()), listener);
                } else {
                    String storagePath = Analytics.getStoragePath();
                    FileWriteObserver observer = new FileWriteObserver(storagePath);
                    observer.path = storagePath;
                    observer.listener = listener;
                    frameQueue.store = observer;
                }
                ((FileWriteObserver) frameQueue.store).startWatching();
                return;
            }
            case 17: {
                // Only files that still exist contribute their absolute paths.
                List files = (List) this.payload;
                ArrayList paths = new ArrayList();
                for (File file : (List<File>) files) {
                    if (file.exists()) {
                        paths.add(file.getAbsolutePath());
                    }
                }
                ThreadPool threadPool = (FrameQueue) ((FrameQueue) this.owner).guard;
                // Nothing is queued when there is no pool or no existing file; otherwise the paths
                // go to a kind 8 task on the pool.
                if (threadPool != null && paths.size() != 0) {
                    Logger.log(4, "Number of files being added:" + paths.toString());
                    threadPool.submit(new DispatchTask(8, threadPool, paths));
                    return;
                }
                return;
            }
            // Delivers the payload of the DispatchTask held as owner to the consumer; when queued
            // by kind 19, that owner is the kind 19 task.
            case 18:
                ((Consumer) this.payload).accept(((DispatchTask) this.owner).payload);
                return;
            case 19:
                // Queues one kind 18 task per crash listener with this task as owner, so each
                // listener receives this task's payload in its own task; HashSet iteration order
                // is unspecified.
                for (Consumer consumer : (HashSet<Consumer>) ((BaseCrashHandler) this.owner).listeners) {
                    ((BaseCrashHandler) this.owner).submit(new DispatchTask(18, this, consumer));
                }
                return;
            // Covers every kind without a case of its own.
            default:
                ((Consumer) this.payload).accept((ChannelEvent) this.owner);
                return;
        }
    }
}
