/*
 * Carries one fill request. Its paired names are separate fields, not aliases, so region and
 * swatch, and x,y and centerX,centerY, must each be written together for readers of either name to
 * agree.
 */
package palette;

/** A fill request for the paint thread: the region, the tap point and the final circle radius. */
public final class TimedEvent {
    public ColorSwatch region;
    public int x;
    public int y;
    public float radius;
    /** The renderers' names for the region and the tap point; set with them. */
    public ColorSwatch swatch;
    public int centerX;
    public int centerY;
}
