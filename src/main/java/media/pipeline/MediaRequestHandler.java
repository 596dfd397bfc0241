package media.pipeline;

import app.core.FilterResult;

import app.task.ConversionData;

import output.HttpSourceFactory;
import output.SampleOutput;
import output.TrackFactory;

import bitmap.BitmapHolder;

import transcode.ResourceTransformer;
import transcode.TabObserver;

import inputcontent.ContentSource;

import callback.Callback;

import android.content.ClipDescription;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Choreographer;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.e_2;
import androidx.fragment.app.Fragment;

import app.picture.dao.DeleteStatement;
import app.picture.dao.InsertAdapter;

import com.zenvonia.push.data.PushDatabase_Impl;

import push.notification.DefaultNotificationShowManager;

import extractor.SectionReader;
import extractor.TrackIdSource;

import player.DrmConstants;
import player.ExecutorShutdown;
import player.FormatBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import support.BitReader;
import support.Checks;
import support.DeviceUtil;
import support.TimestampTracker;

import room.RoomDatabase;
import room.SharedStatement;

import sqlite.SqlStatement;

import drm.DrmSessionController;

import decode.Options;

import device.DeviceInfo;

import app.data.PictureRepository;

import executor.SerialTaskExecutor;

import gif.AnimatedDrawable;

import pool.BitmapStore;

import resource.Resource;

import widgets.LayoutWidget;
import widgets.WidgetContainer;

import measure.Measurement;

/**
 * The three fields hold different types depending on the constructor used. Each method casts them
 * to the types its own constructor stored, so calling a method on an instance built another way
 * throws ClassCastException.
 */
public final class MediaRequestHandler implements ResourceTransformer, ContentSource, Callback, SectionReader {
    public Object uri;
    public Object trackSink;
    public Object sampleWriter;

    public MediaRequestHandler(Object uri, Object trackSink, Object sampleWriter) {
        this.uri = uri;
        this.trackSink = trackSink;
        this.sampleWriter = sampleWriter;
    }

    public MediaRequestHandler() {
    }

    public MediaRequestHandler(String mimeType) {
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.mimeType = mimeType;
        this.uri = new androidx.media3.common.b_2(formatBuilder);
    }

    public MediaRequestHandler(PictureRepository pictureRepository) {
        this.uri = pictureRepository;
        this.trackSink = Choreographer.getInstance();
        this.sampleWriter = new androidx.dynamicanimation.animation.a_2(this);
    }

    public MediaRequestHandler(androidx.viewpager2.adapter.c_2 adapter, Fragment fragment, FrameLayout frameLayout) {
        this.sampleWriter = adapter;
        this.uri = fragment;
        this.trackSink = frameLayout;
    }

    public static DrmSessionController createSource(ExecutorShutdown request) {
        HttpSourceFactory sourceFactory;

        sourceFactory = new HttpSourceFactory();
        Uri licenseUri = request.licenseUri;
        String url = licenseUri == null ? null : licenseUri.toString();
        boolean forceDefault = request.forceDefaultUri;
        ConversionData drmCallback = new ConversionData();
        // Forcing the default URL requires a non-empty license URL. A null licenseUri gives a null
        // url and fails this check.
        Checks.checkArgument(!forceDefault || !TextUtils.isEmpty(url));
        drmCallback.sourceFactory = sourceFactory;
        drmCallback.defaultUrl = url;
        drmCallback.forceDefaultUrl = forceDefault;
        drmCallback.requestProperties = new HashMap();
        Iterator it = request.headers.entrySet().unmodifiableIterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Both getClass calls throw NullPointerException for a null header key or value before
            // anything is stored.
            key.getClass();
            value.getClass();
            synchronized (((HashMap) drmCallback.requestProperties)) {
                ((HashMap) drmCallback.requestProperties).put(key, value);
            }
        }
        HashMap map = new HashMap();
        UUID defaultScheme = DrmConstants.DEFAULT_SCHEME;
        DefaultNotificationShowManager errorPolicy = new DefaultNotificationShowManager();
        UUID uuid = request.uuid;
        // A null uuid throws NullPointerException here, before the controller is built.
        uuid.getClass();
        boolean multiSession = request.multiSession;
        boolean playClearContent = request.playClearContent;
        int[] trackTypes = DeviceInfo.toIntArray(request.trackTypes);
        // only track types 1 and 2 are accepted
        for (int trackType : trackTypes) {
            Checks.checkArgument(trackType == 2 || trackType == 1);
        }
        // trackTypes is cloned, so the controller does not share the array checked above.
        DrmSessionController controller = new DrmSessionController(uuid, drmCallback, map, multiSession, (int[]) trackTypes.clone(), playClearContent, errorPolicy);
        byte[] keySetId = request.keySetId;
        // The key set id is copied, so later writes to the request's array do not reach the
        // controller. A null id stays null.
        byte[] copyOf = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
        // The offline key set id may only be set while the controller has no sessions.
        Checks.checkState(controller.sessions.isEmpty());
        controller.offlineKeySetId = copyOf;
        return controller;
    }

    @Override
    public Uri getUri() {
        return (Uri) this.uri;
    }

    @Override
    public void initTrack(TimestampTracker track, TrackFactory output, TrackIdSource range) {
        this.trackSink = track;
        // nextId and ensureInitialized must run before range.trackId is read.
        range.nextId();
        range.ensureInitialized();
        SampleOutput trackOutput = output.createTrack(range.trackId, 5);
        this.sampleWriter = trackOutput;
        // Requires uri to hold a format, as set by the String constructor.
        trackOutput.setFormat((androidx.media3.common.b_2) this.uri);
    }

    @Override
    public void writeSample(BitReader data) {
        Checks.checkNotNull((TimestampTracker) this.trackSink);
        int sdkLevel = DeviceUtil.SDK_LEVEL;
        TimestampTracker tracker = (TimestampTracker) this.trackSink;
        // This value marks an unset timestamp. A sample is dropped while either the timestamp or
        // the offset equals it.
        long timestamp = -9223372036854775807L;
        synchronized (tracker) {
            // Once a last timestamp exists, the offset is added to it. Otherwise the tracker's
            // first timestamp is used.
            long last = tracker.lastTimestamp;
            if (last != timestamp) {
                timestamp = last + tracker.offset;
            } else {
                timestamp = tracker.getFirstTimestamp();
            }
        }
        long totalStreamedBytes = ((TimestampTracker) this.trackSink).getOffset();
        if (timestamp != -9223372036854775807L && totalStreamedBytes != -9223372036854775807L) {
            androidx.media3.common.b_2 format = (androidx.media3.common.b_2) this.uri;
            // A new format is built and published only when the offset changes, not on every
            // sample.
            if (totalStreamedBytes != format.p) {
                FormatBuilder builder = format.a();
                builder.offset = totalStreamedBytes;
                androidx.media3.common.b_2 updatedFormat = new androidx.media3.common.b_2(builder);
                this.uri = updatedFormat;
                ((SampleOutput) this.sampleWriter).setFormat(updatedFormat);
            }
            // The size is taken before writeData, so the metadata records the same byte count that
            // was written.
            int sampleSize = data.bytesLeft();
            ((SampleOutput) this.sampleWriter).writeData(sampleSize, data);
            ((SampleOutput) this.sampleWriter).writeMetadata(timestamp, 1, sampleSize, 0, null);
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public Uri getFallbackUri() {
        return (Uri) this.sampleWriter;
    }

    @Override
    public Resource transformDrawable(Resource resource, Options request) {
        Drawable drawable = (Drawable) resource.get();
        // Bitmap drawables are wrapped with the pool in uri and passed to trackSink. Animated
        // drawables go to sampleWriter. Any other drawable yields null.
        if (drawable instanceof BitmapDrawable) {
            BitmapHolder bitmapResource = BitmapHolder.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapStore) this.uri);
            return ((FilterResult) this.trackSink).transformDrawable(bitmapResource, request);
        }
        if (drawable instanceof AnimatedDrawable) {
            return ((TabObserver) this.sampleWriter).transformDrawable(resource, request);
        }
        return null;
    }

    @Override
    public Object getPlaceholder() {
        return null;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.trackSink;
    }

    public void deleteByKey(String key) {
        RoomDatabase database = (PushDatabase_Impl) this.uri;
        database.assertNotSuspendingTransaction();
        SharedStatement statement = (DeleteStatement) this.sampleWriter;
        SqlStatement boundStatement = statement.acquire();
        // A null key is bound as SQL NULL rather than rejected.
        if (key == null) {
            boundStatement.bindNull(1);
        } else {
            boundStatement.bindString(1, key);
        }
        database.beginTransaction();
        try {
            boundStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.release(boundStatement);
        }
    }

    public void postToExecutor(Runnable runnable) {
        ((SerialTaskExecutor) this.uri).execute(runnable);
    }

    public void insertRecord(NotificationBean notification) {
        RoomDatabase database = (PushDatabase_Impl) this.uri;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((InsertAdapter) this.trackSink).insert(notification);
            database.setTransactionSuccessful();
        } finally {
            // If insert throws, the transaction ends without being marked successful.
            database.endTransaction();
        }
    }

    public boolean measureChild(int strategy, e_2 measurer, LayoutWidget widget) {
        int[] behaviours = widget.dimensionBehaviours;
        Measurement measurement = (Measurement) this.trackSink;
        measurement.horizontalBehaviour = behaviours[0];
        measurement.verticalBehaviour = behaviours[1];
        measurement.horizontalDimension = widget.getWidth();
        measurement.verticalDimension = widget.getHeight();
        measurement.needsSolverPass = false;
        measurement.strategy = strategy;
        // Only an axis with behaviour 3, a positive dimensionRatio and a match default of 4 is
        // switched to behaviour 1 before measuring.
        int horizontalMatch = measurement.horizontalBehaviour == 3 ? 1 : 0;
        int verticalMatch = measurement.verticalBehaviour == 3 ? 1 : 0;
        int horizontalRatio = horizontalMatch != 0 && widget.dimensionRatio > 0.0f ? 1 : 0;
        int verticalRatio = verticalMatch != 0 && widget.dimensionRatio > 0.0f ? 1 : 0;
        int[] matchDefaults = widget.matchConstraintDefaults;
        if (horizontalRatio != 0 && matchDefaults[0] == 4) {
            measurement.horizontalBehaviour = 1;
        }
        if (verticalRatio != 0 && matchDefaults[1] == 4) {
            measurement.verticalBehaviour = 1;
        }
        measurer.b(widget, measurement);
        widget.setWidth(measurement.measuredWidth);
        widget.setHeight(measurement.measuredHeight);
        widget.hasBaseline = measurement.measuredHasBaseline;
        int baseline = measurement.measuredBaseline;
        widget.baselineDistance = baseline;
        // This overwrites the flag copied above, so a baseline of 0 or less always counts as no
        // baseline.
        widget.hasBaseline = baseline > 0;
        // strategy is reset to 0, so the shared measurement does not carry this call's value into
        // the next one.
        measurement.strategy = 0;
        return measurement.needsSolverPass;
    }

    public void layoutChild(WidgetContainer container, int level, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        // The minimums are cleared while the size is set, then restored. A negative stored minimum
        // comes back as 0.
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        ((WidgetContainer) this.sampleWriter).optimizationLevel = level;
        ((WidgetContainer) this.sampleWriter).applyLayout();
    }

    public void collectWrapChildren(WidgetContainer container) {
        LayoutWidget widget;
        ArrayList wrapChildren = (ArrayList) this.uri;
        // The list in uri is reused and cleared on every call. It then holds only children with
        // behaviour 3 on either axis.
        wrapChildren.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            widget = (LayoutWidget) container.children.get(i);
            int[] behaviours = widget.dimensionBehaviours;
            if (behaviours[0] == 3 || behaviours[1] == 3) {
                wrapChildren.add(widget);
            }
        }
        // Marks the dependency graph for rebuilding after the child set has been rescanned.
        container.dependencyGraph.needsRebuild = true;
    }
}
