/*
 * A mutable progress row plus static helpers that turn it into a percentage label.
 */
package model;

/** One row of CBPaintRecord: how far a picture is painted. */
public class PicProgress {
    public String picKey;
    public boolean isFinish;
    public int paintedClosures;
    public int totalClosures;
    public long modifyTimestamp;
    public boolean liked;

    /** Painted share in whole percent, e.g. "45%"; "0%" before the total is known. */
    public static String progressText(PicProgress progress) {
        int total = progress.totalClosures;
        // Integer division truncates: 9 of 20 gives 45%, and 1 of 3 gives 33%. A zero or negative
        // total gives 0% instead of dividing by zero.
        return (total <= 0 ? 0 : progress.paintedClosures * 100 / total) + "%";
    }

    /** The label of a card in the "my works" lists: the painted share. */
    public static String labelOf(PicProgress progress) {
        return progressText(progress);
    }
}
