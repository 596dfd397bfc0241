/*
 * Pairs a MessageDigest with a StateVerifier so the digest can live in a Glide FactoryPools pool
 * and be reused.
 */
package app.diskcache;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

public final class MessageDigester implements FactoryPools.Poolable {
    /**
     * Keeps its running digest state between update calls until digest or reset is called.
     */
    public final MessageDigest messageDigest;
    /**
     * One verifier per instance; every getVerifier call returns this same object.
     */
    public final StateVerifier stateVerifier = StateVerifier.newInstance();

    public MessageDigester(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.stateVerifier;
    }
}
