/*
 * A plain holder that pairs one calendar day with its picture key.
 */
package entity;

/** One row of CBDaily: the picture shown on a day (dailyDate as yyyy-MM-dd). */
public class PicRecord {
    /** Column dailyDate. */
    public String date;
    public String picKey;
}
