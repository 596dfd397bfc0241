/*
 * A static holder only. soundId starts at -1, a value SoundPool never returns as a sound id.
 */
package sound;

import android.media.SoundPool;

/** The fill sound, loaded once and kept across sessions. */
public final class SoundUtils {
    public static SoundPool soundPool;
    public static int soundId = -1;

    private SoundUtils() {}
}
