/*
 * Joins a picture row to its paint progress in a single object.
 */
package entry;

import entity.PicItem;
import model.PicProgress;

/** A CBPicture row with its paint record (null when not started). */
public class PicEntry {
    public PicItem pic;
    public PicProgress progress;
}
