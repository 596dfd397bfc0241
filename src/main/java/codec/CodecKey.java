/*
 * Value key for a media codec: a name plus two flags, compared field by field. Two keys are equal
 * only when both are exactly CodecKey, the names match by TextUtils.equals and both flags agree.
 */
package codec;

import android.text.TextUtils;

public final class CodecKey {
    public final boolean hardwareAccelerated;
    public final String name;
    public final boolean softwareOnly;

    public CodecKey(String str, boolean z, boolean z2) {
        this.name = str;
        this.hardwareAccelerated = z;
        this.softwareOnly = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class check rather than instanceof, so a subclass instance never equals a
        // CodecKey.
        if (obj == null || obj.getClass() != CodecKey.class) {
            return false;
        }
        CodecKey codecKey = (CodecKey) obj;
        return TextUtils.equals(this.name, codecKey.name) && this.hardwareAccelerated == codecKey.hardwareAccelerated && this.softwareOnly == codecKey.softwareOnly;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 1231 when true and 1237 when false (the Boolean.hashCode values), folded
        // in with the usual multiplier of 31.
        return (((31 + this.name.hashCode()) * 31 + (this.hardwareAccelerated ? 1231 : 1237)) * 31) + (this.softwareOnly ? 1231 : 1237);
    }
}
