/*
 * Holds one picture row as plain public fields with no logic. Every field but the last two matches
 * a column. The last two carry extra per-picture state kept next to the row.
 */
package entity;

/**
 * One row of CBPicture, the picture catalogue. The columns, their NOT NULL flags and the primary
 * key follow the CREATE statement in app.schema.RoomSchemaDelegate.
 */
public class PicItem {
    public String picKey;
    /**
     * A bit mask of categories, the same kind of value as Category.mask and
     * GradientStore.getStableId.
     */
    public long type;
    public int totalBlockCount;
    public int finishedBlockCount;
    public int updateVersion;
    public boolean isSpecial;
    public boolean isDynamic;
    public boolean isLong;
    public boolean isMystery;
    public boolean isAd;
    public long modifyTimestamp;
    public boolean isFinish;
    public int mainSeqLv1;
    public int mainSeqLv2;
    public int albumSeqLv1;
    public int albumSeqLv2;
    public String selfCheckTimestamp;
    public boolean isFamous;
    /** Where the picture was started from, for paint_start; not a column. */
    public String startLocation;
    /** The "new since" version the New badge was last shown for; not a column. */
    public int seenVersion;
}
