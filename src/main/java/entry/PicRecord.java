/*
 * Joins a paint progress row to its picture, the reverse of PicEntry's pairing.
 */
package entry;

import entity.PicItem;
import model.PicProgress;

/** A CBPaintRecord row with its picture (null when the picture is not in CBPicture). */
public class PicRecord {
    public PicProgress progress;
    public PicItem pic;
}
