package app.gif;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class GifStreamDecoder implements u2.j_2 {
    public final ArrayList parsers;
    public final y2.f_2 arrayPool;
    public final I2.a_2 gifDecoder;

    public GifStreamDecoder(ArrayList parsers, I2.a_2 gifDecoder, y2.f_2 arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean a(Object source, u2.h options) throws IOException {
        InputStream stream = (InputStream) source;
        // The && short-circuits, so the stream is not sniffed when animation is disabled.
        return !((Boolean) (options.c(GifOptions.DISABLE_ANIMATION)))
                && android.support.v4.media.session.b_2.r(stream, parsers, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final x2.x_2 b(Object source, int width, int height, u2.h options) {
        InputStream stream = (InputStream) source;
        // The whole stream is buffered in memory in 16384-byte chunks before decoding.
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

        // A read error is swallowed and gives null instead of an exception. Bytes already read are
        // dropped.
        if (bufferBytes == null) {
            return null;
        } else {
            ByteBuffer buffer = ByteBuffer.wrap(bufferBytes);
            return gifDecoder.b(buffer, width, height, options);
        }
    }
}
