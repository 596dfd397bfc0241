/*
 * One interpolation helper; for example, lerp(10, 2, 0.5f, 2) gives (10 - 2) × 0.5 + 2 = 6.
 */
package common;

/** Small numeric helpers. */
public final class FileNames {
    private FileNames() {}

    /** (end - start) * f + base. */
    public static float lerp(float end, float start, float f, float base) {
        return (end - start) * f + base;
    }
}
