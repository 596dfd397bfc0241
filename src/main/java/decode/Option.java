package decode;

import android.text.TextUtils;

import callbacks.DispatchCallback;

import app.core.StringUtil;

public final class Option {
    public static final DispatchCallback POOL = new DispatchCallback(5);
    /**
     * Encoded key, filled on first use by Options.updateDigest; volatile so other threads see the
     * stored array.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Updater updater;
    public final Object value;

    public Option(String str, Object obj, Updater updater) {
        // Equality and hashing use only the key, so an empty key is rejected here.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.value = obj;
        this.updater = updater;
    }

    public static Option create(Object obj, String str) {
        return new Option(str, obj, POOL);
    }

    @Override
    public final boolean equals(Object obj) {
        // Value and updater are ignored, so options sharing a key count as the same option.
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtil.appendAndBuild(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
