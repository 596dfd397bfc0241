/*
 * Joins one daily row to the picture row it names.
 */
package entry;

import entity.PicItem;

/** A CBDaily row with its picture (null when the picture is not in CBPicture). */
public class PictureItem {
    public entity.PicRecord record;
    public PicItem pic;
}
