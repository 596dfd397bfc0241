package app.diskcache;

import pool.DigestBuffer;
import pool.Digester;

import java.security.MessageDigest;

public final class MessageDigester implements Digester {
    public final MessageDigest messageDigest;
    /**
     * One buffer per instance; every getBuffer call returns this same object.
     */
    public final DigestBuffer buffer = new DigestBuffer();

    public MessageDigester(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final DigestBuffer getBuffer() {
        return this.buffer;
    }
}
