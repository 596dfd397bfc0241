/*
 * Holds three untyped slots that each method casts to the types it needs, so one instance serves
 * only the methods that match how its slots were filled. The static createSource builds a DRM
 * session manager from a media item's DRM settings. initTrack and writeSample form a timed sample
 * writer, and initTrack must run first. transformDrawable turns drawables into bytes through Glide
 * transcoders. deleteByKey and insertRecord run Room writes inside transactions. measureChild,
 * layoutChild and collectWrapChildren help ConstraintLayout measure and lay out widgets. A slot of
 * the wrong type for the method called fails with ClassCastException.
 */
package media.pipeline;

import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Choreographer;
import android.widget.FrameLayout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.ts.TsPayloadReader;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.common.primitives.Ints;
import com.zenvonia.push.data.PushDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import app.data.PictureRepository;

public final class MediaRequestHandler {
    /**
     * First slot. It may hold the Format for the sample writer, a Uri, a BitmapPool, the push
     * database, an Executor or a widget list, and each method casts it unchecked.
     */
    public Object uri;
    /**
     * Second slot. After initTrack it holds the TimestampAdjuster. Elsewhere it may hold the
     * bitmap transcoder, the insertion adapter, a ClipDescription or the shared
     * BasicMeasure.Measure.
     */
    public Object trackSink;
    /**
     * Third slot. After initTrack it holds the TrackOutput. Elsewhere it may hold the GIF
     * transcoder, the shared delete statement, a Uri or the container that layoutChild lays out.
     */
    public Object sampleWriter;

    /**
     * Stores the objects in order, so their types must match the methods later called on this
     * instance.
     */
    public MediaRequestHandler(Object uri, Object trackSink, Object sampleWriter) {
        this.uri = uri;
        this.trackSink = trackSink;
        this.sampleWriter = sampleWriter;
    }

    public MediaRequestHandler() {
    }

    /**
     * Keeps a Format carrying only the sample MIME type. initTrack declares it on the new track,
     * and writeSample replaces it when the subsample offset changes.
     */
    public MediaRequestHandler(String mimeType) {
        Format.Builder formatBuilder = new Format.Builder();
        formatBuilder.setSampleMimeType(mimeType);
        this.uri = formatBuilder.build();
    }

    /**
     * Must run on a thread with a Looper, because Choreographer.getInstance() needs one.
     */
    public MediaRequestHandler(PictureRepository pictureRepository) {
        this.uri = pictureRepository;
        this.trackSink = Choreographer.getInstance();
        this.sampleWriter = new androidx.dynamicanimation.animation.a_2(this);
    }

    /**
     * The slots are filled out of argument order: the adapter goes to sampleWriter, the fragment
     * to uri and the frame layout to trackSink.
     */
    public MediaRequestHandler(androidx.viewpager2.adapter.FragmentStateAdapter adapter, Fragment fragment, FrameLayout frameLayout) {
        this.sampleWriter = adapter;
        this.uri = fragment;
        this.trackSink = frameLayout;
    }

    /**
     * Builds a manager that fetches licenses over HTTP using the configured URL and headers. It
     * then applies the scheme, multi-session and clear-content settings and puts the manager in
     * playback mode with any stored key set id.
     */
    public static DefaultDrmSessionManager createSource(MediaItem.DrmConfiguration request) {
        DefaultHttpDataSource.Factory sourceFactory;

        sourceFactory = new DefaultHttpDataSource.Factory();
        Uri licenseUri = request.licenseUri;
        String url = licenseUri == null ? null : licenseUri.toString();
        boolean forceDefault = request.forceDefaultLicenseUri;
        // Forcing the default license URL is allowed only with a non-empty URL. A null or empty
        // URL with forceDefault set makes checkArgument throw IllegalArgumentException.
        Assertions.checkArgument(!forceDefault || !TextUtils.isEmpty(url));
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(url, forceDefault, sourceFactory);
        // Copies each license request header onto the callback. The getClass calls throw
        // NullPointerException for a null key or value before it is set.
        Iterator it = request.licenseRequestHeaders.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            key.getClass();
            value.getClass();
            drmCallback.setKeyRequestProperty(key, value);
        }
        HashMap map = new HashMap();
        UUID uuid = request.scheme;
        // A missing scheme UUID fails here with NullPointerException, before the builder runs.
        uuid.getClass();
        boolean multiSession = request.multiSession;
        boolean playClearContent = request.playClearContentWithoutKey;
        int[] trackTypes = Ints.toArray(request.forcedSessionTrackTypes);
        // only video and audio track types are accepted
        for (int trackType : trackTypes) {
            Assertions.checkArgument(trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_AUDIO);
        }
        // The builder gets a clone of the checked track types and an empty key request parameter
        // map.
        DefaultDrmSessionManager controller = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER).setKeyRequestParameters(map).setMultiSession(multiSession).setUseDrmSessionsForClearContent(trackTypes.clone()).setPlayClearSamplesWithoutKeys(playClearContent).build(drmCallback);
        byte[] keySetId = request.getKeySetId();
        // Copies the key set id before use. Null passes no stored offline key, so keys come from
        // the license server.
        byte[] copyOf = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
        controller.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, copyOf);
        return controller;
    }

    /**
     * Valid only when uri holds a Uri. Otherwise the cast throws ClassCastException.
     */
    public Uri getUri() {
        return (Uri) this.uri;
    }

    /**
     * Stores the adjuster, opens a track of type 5 under a freshly generated id and declares the
     * Format from uri on it. writeSample depends on all three steps.
     */
    public void initTrack(TimestampAdjuster track, ExtractorOutput output, TsPayloadReader.TrackIdGenerator range) {
        this.trackSink = track;
        // generateNewId must run before the track id is read.
        range.generateNewId();
        TrackOutput trackOutput = output.track(range.getTrackId(), 5);
        this.sampleWriter = trackOutput;
        trackOutput.format((Format) this.uri);
    }

    /**
     * Writes all remaining bytes of data as one sample at the adjuster's last adjusted timestamp.
     * The payload is dropped while either timestamp is unset.
     */
    public void writeSample(ParsableByteArray data) {
        // Throws IllegalStateException when initTrack has not yet stored an adjuster.
        Assertions.checkStateNotNull((TimestampAdjuster) this.trackSink);
        TimestampAdjuster tracker = (TimestampAdjuster) this.trackSink;
        // This value marks an unset timestamp. A sample is dropped while either the timestamp or
        // the offset equals it.
        // Once a last timestamp exists, the offset is added to it. Otherwise the tracker's
        // first timestamp is used.
        long timestamp = tracker.getLastAdjustedTimestampUs();
        long offsetUs = ((TimestampAdjuster) this.trackSink).getTimestampOffsetUs();
        if (timestamp != C.TIME_UNSET && offsetUs != C.TIME_UNSET) {
            Format format = (Format) this.uri;
            // The format is declared again only when the offset changes. For example, offsets 0
            // then 10000 cause one update carrying subsampleOffsetUs 10000, and a second 10000
            // causes none.
            if (offsetUs != format.subsampleOffsetUs) {
                Format.Builder builder = format.buildUpon();
                builder.setSubsampleOffsetUs(offsetUs);
                Format updatedFormat = builder.build();
                this.uri = updatedFormat;
                ((TrackOutput) this.sampleWriter).format(updatedFormat);
            }
            // The size is read before sampleData consumes the bytes, so the metadata records the
            // full payload length at offset 0.
            int sampleSize = data.bytesLeft();
            ((TrackOutput) this.sampleWriter).sampleData(data, sampleSize);
            ((TrackOutput) this.sampleWriter).sampleMetadata(timestamp, 1, sampleSize, 0, null);
        }
    }

    public void flush() {
    }

    /**
     * Reads sampleWriter, not uri, so it works only when that slot holds a Uri.
     */
    public Uri getFallbackUri() {
        return (Uri) this.sampleWriter;
    }

    /**
     * A BitmapDrawable's bitmap is wrapped with the pool in uri and sent to the bitmap transcoder
     * in trackSink. A GifDrawable goes to the GIF transcoder in sampleWriter. Any other drawable
     * yields null.
     */
    public Resource transformDrawable(Resource resource, Options request) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.uri);
            return ((ResourceTranscoder<Bitmap, byte[]>) this.trackSink).transcode(bitmapResource, request);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder<GifDrawable, byte[]>) this.sampleWriter).transcode(resource, request);
        }
        return null;
    }

    public Object getPlaceholder() {
        return null;
    }

    /**
     * Valid only when trackSink holds a ClipDescription.
     */
    public ClipDescription getDescription() {
        return (ClipDescription) this.trackSink;
    }

    /**
     * Runs the shared delete statement in sampleWriter against the database in uri, with key bound
     * to its single parameter. A null key is bound as SQL NULL.
     */
    public void deleteByKey(String key) {
        RoomDatabase database = (PushDatabase_Impl) this.uri;
        // Room throws IllegalStateException here if a suspending transaction is active, since this
        // call blocks.
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = (SharedSQLiteStatement) this.sampleWriter;
        // acquire hands out the shared statement. The finally block releases it even when the
        // update throws, so later calls can reuse it.
        SupportSQLiteStatement boundStatement = statement.acquire();
        if (key == null) {
            boundStatement.bindNull(1);
        } else {
            boundStatement.bindString(1, key);
        }
        // The delete commits only if executeUpdateDelete returns normally and success is marked.
        // An exception skips the mark, so endTransaction rolls the delete back.
        database.beginTransaction();
        try {
            boundStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.release(boundStatement);
        }
    }

    /**
     * uri must hold an Executor, which decides the thread and timing of the runnable.
     */
    public void postToExecutor(Runnable runnable) {
        ((Executor) this.uri).execute(runnable);
    }

    /**
     * Inserts through the adapter in trackSink inside a transaction on the database in uri. If
     * insert throws, success is never marked and endTransaction rolls back.
     */
    public void insertRecord(NotificationBean notification) {
        RoomDatabase database = (PushDatabase_Impl) this.uri;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertionAdapter<NotificationBean>) this.trackSink).insert(notification);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Loads the widget's behaviours and current size into the shared Measure in trackSink and lets
     * the measurer size it. It then copies the measured size and baseline back and returns whether
     * the measurer asked for a solver pass.
     */
    public boolean measureChild(int strategy, BasicMeasure.Measurer measurer, ConstraintWidget widget) {
        ConstraintWidget.DimensionBehaviour[] behaviours = widget.mListDimensionBehaviors;
        BasicMeasure.Measure measurement = (BasicMeasure.Measure) this.trackSink;
        measurement.horizontalBehavior = behaviours[0];
        measurement.verticalBehavior = behaviours[1];
        measurement.horizontalDimension = widget.getWidth();
        measurement.verticalDimension = widget.getHeight();
        // Reset before measuring so that a flag left by an earlier widget is not returned for this
        // one.
        measurement.measuredNeedsSolverPass = false;
        measurement.measureStrategy = strategy;
        // Only a MATCH_CONSTRAINT axis with a positive dimensionRatio and a resolved ratio default
        // is switched to FIXED before measuring.
        int horizontalMatch = measurement.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT ? 1 : 0;
        int verticalMatch = measurement.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT ? 1 : 0;
        int horizontalRatio = horizontalMatch != 0 && widget.mDimensionRatio > 0.0f ? 1 : 0;
        int verticalRatio = verticalMatch != 0 && widget.mDimensionRatio > 0.0f ? 1 : 0;
        int[] matchDefaults = widget.mResolvedMatchConstraintDefault;
        // For example, a MATCH_CONSTRAINT width with ratio 1.5 and a resolved ratio default is
        // measured as FIXED at the widget's current width.
        if (horizontalRatio != 0 && matchDefaults[0] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            measurement.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalRatio != 0 && matchDefaults[1] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            measurement.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        measurer.measure(widget, measurement);
        widget.setWidth(measurement.measuredWidth);
        widget.setHeight(measurement.measuredHeight);
        widget.setHasBaseline(measurement.measuredHasBaseline);
        int baseline = measurement.measuredBaseline;
        // setHasBaseline is called a second time below, and the later call wins. A baseline of 0
        // therefore leaves hasBaseline false even when the measurer reported one.
        widget.setBaselineDistance(baseline);
        widget.setHasBaseline(baseline > 0);
        // Cleared afterwards so the shared Measure does not carry this strategy into the next
        // call.
        measurement.measureStrategy = 0;
        return measurement.measuredNeedsSolverPass;
    }

    /**
     * Sizes the given container with its minimums briefly at zero, then restores them. It then
     * lays out the container held in sampleWriter at the given pass, which may be a different
     * object.
     */
    public void layoutChild(ConstraintWidgetContainer container, int level, int width, int height) {
        int minWidth = container.getMinWidth();
        int minHeight = container.getMinHeight();
        container.setMinWidth(0);
        container.setMinHeight(0);
        container.setWidth(width);
        container.setHeight(height);
        // A negative saved minimum is restored as 0. For example, -5 becomes 0, while 40 comes
        // back as 40.
        if (minWidth < 0) {
            container.setMinWidth(0);
        } else {
            container.setMinWidth(minWidth);
        }
        if (minHeight < 0) {
            container.setMinHeight(0);
        } else {
            container.setMinHeight(minHeight);
        }
        ((ConstraintWidgetContainer) this.sampleWriter).setPass(level);
        ((ConstraintWidgetContainer) this.sampleWriter).layout();
    }

    public void collectWrapChildren(ConstraintWidgetContainer container) {
        ConstraintWidget widget;
        ArrayList wrapChildren = (ArrayList) this.uri;
        // Cleared first so widgets from an earlier call do not stay in the list.
        wrapChildren.clear();
        int size = container.mChildren.size();
        for (int i = 0; i < size; i++) {
            widget = (ConstraintWidget) container.mChildren.get(i);
            ConstraintWidget.DimensionBehaviour[] behaviours = widget.mListDimensionBehaviors;
            // A child qualifies when either axis is MATCH_CONSTRAINT, and children are added in
            // container order.
            if (behaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || behaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                wrapChildren.add(widget);
            }
        }
        // Invalidated after collection so the dependency graph is rebuilt on the next layout.
        container.mDependencyGraph.invalidateGraph();
    }
}
