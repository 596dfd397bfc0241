/*
 * Lets Glide decode animated GIFs from an InputStream by buffering the whole stream in memory and
 * passing the bytes to Glide's ByteBufferGifDecoder. handles accepts a source only when
 * DISABLE_ANIMATION is false and the header parsers report GIF. Read failures make decode return
 * null instead of throwing.
 */
package app.gif;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class GifStreamDecoder implements ResourceDecoder {
    public final ArrayList parsers;
    public final ArrayPool arrayPool;
    public final ByteBufferGifDecoder gifDecoder;

    public GifStreamDecoder(ArrayList parsers, ByteBufferGifDecoder gifDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // The option value is cast and unboxed directly; Options.get falls back to the declared
        // default FALSE when the caller set nothing, so a value is always present.
        return !((Boolean) (options.get(GifOptions.DISABLE_ANIMATION)))
                && ImageHeaderParserUtils.getType(parsers, stream, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) {
        InputStream stream = (InputStream) source;
        // Reads in 16384-byte chunks into a growing buffer. For example, a 102400-byte GIF needs
        // at least seven reads that return data, plus the final read that returns -1.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);

        byte[] bufferBytes = null;
        try {
            byte[] data = new byte[16384];
            int read;
            while ((read = stream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, read);
            }
            byteArrayOutputStream.flush();
            bufferBytes = byteArrayOutputStream.toByteArray();
        } catch (IOException ignored) {
        }

        // Returning null tells Glide this decoder produced nothing. Any partial data read before
        // an IOException is dropped as well, because bufferBytes is set only after the loop
        // finishes.
        if (bufferBytes == null) {
            return null;
        } else {
            ByteBuffer buffer = ByteBuffer.wrap(bufferBytes);
            return gifDecoder.decode(buffer, width, height, options);
        }
    }
}
