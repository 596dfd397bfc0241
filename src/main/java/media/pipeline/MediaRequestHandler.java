package media.pipeline;

import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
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
import com.zenvonia.push.data.PushDatabase_Impl;

import java.util.concurrent.Executor;

/**
 * The three fields hold different types depending on the constructor used. Each method casts them
 * to the types its own constructor stored, so calling a method on an instance built another way
 * throws ClassCastException.
 */
public final class MediaRequestHandler {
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
        Format.Builder formatBuilder = new Format.Builder();
        formatBuilder.setSampleMimeType(mimeType);
        this.uri = formatBuilder.build();
    }

    public MediaRequestHandler(androidx.viewpager2.adapter.FragmentStateAdapter adapter, Fragment fragment, FrameLayout frameLayout) {
        this.sampleWriter = adapter;
        this.uri = fragment;
        this.trackSink = frameLayout;
    }

    public Uri getUri() {
        return (Uri) this.uri;
    }

    public void initTrack(TimestampAdjuster track, ExtractorOutput output, TsPayloadReader.TrackIdGenerator range) {
        this.trackSink = track;
        // generateNewId must run before the track id is read.
        range.generateNewId();
        TrackOutput trackOutput = output.track(range.getTrackId(), 5);
        this.sampleWriter = trackOutput;
        // Requires uri to hold a format, as set by the String constructor.
        trackOutput.format((Format) this.uri);
    }

    public void writeSample(ParsableByteArray data) {
        Assertions.checkStateNotNull((TimestampAdjuster) this.trackSink);
        TimestampAdjuster tracker = (TimestampAdjuster) this.trackSink;
        // This value marks an unset timestamp. A sample is dropped while either the timestamp or
        // the offset equals it. Once a last timestamp exists, the offset is added to it.
        // Otherwise the tracker's first timestamp is used.
        long timestamp = tracker.getLastAdjustedTimestampUs();
        long totalStreamedBytes = ((TimestampAdjuster) this.trackSink).getTimestampOffsetUs();
        if (timestamp != -9223372036854775807L && totalStreamedBytes != -9223372036854775807L) {
            Format format = (Format) this.uri;
            // A new format is built and published only when the offset changes, not on every
            // sample.
            if (totalStreamedBytes != format.subsampleOffsetUs) {
                Format.Builder builder = format.buildUpon();
                builder.setSubsampleOffsetUs(totalStreamedBytes);
                Format updatedFormat = builder.build();
                this.uri = updatedFormat;
                ((TrackOutput) this.sampleWriter).format(updatedFormat);
            }
            // The size is taken before writeData, so the metadata records the same byte count that
            // was written.
            int sampleSize = data.bytesLeft();
            ((TrackOutput) this.sampleWriter).sampleData(data, sampleSize);
            ((TrackOutput) this.sampleWriter).sampleMetadata(timestamp, 1, sampleSize, 0, null);
        }
    }

    public void flush() {
    }

    public Uri getFallbackUri() {
        return (Uri) this.sampleWriter;
    }

    public Resource transformDrawable(Resource resource, Options request) {
        Drawable drawable = (Drawable) resource.get();
        // Bitmap drawables are wrapped with the pool in uri and passed to trackSink. Animated
        // drawables go to sampleWriter. Any other drawable yields null.
        if (drawable instanceof BitmapDrawable) {
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.uri);
            return ((ResourceTranscoder<Bitmap, byte[]>) this.trackSink).transcode(bitmapResource, request);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder<GifDrawable, byte[]>) this.sampleWriter).transcode((Resource) resource, request);
        }
        return null;
    }

    public Object getPlaceholder() {
        return null;
    }

    public ClipDescription getDescription() {
        return (ClipDescription) this.trackSink;
    }

    public void deleteByKey(String key) {
        RoomDatabase database = (PushDatabase_Impl) this.uri;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = (SharedSQLiteStatement) this.sampleWriter;
        SupportSQLiteStatement boundStatement = statement.acquire();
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
        ((Executor) this.uri).execute(runnable);
    }

    public void insertRecord(NotificationBean notification) {
        RoomDatabase database = (PushDatabase_Impl) this.uri;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertionAdapter<NotificationBean>) this.trackSink).insert(notification);
            database.setTransactionSuccessful();
        } finally {
            // If insert throws, the transaction ends without being marked successful.
            database.endTransaction();
        }
    }
}
