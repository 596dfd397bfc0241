/*
 * Supplies Room's EntityInsertionAdapter with one insert statement and binds one entity to it. The
 * kind chosen at construction picks both the SQL text and the type that bind casts its object to,
 * so kind 0 must receive a PicProgress and every other kind a PicItem, or bind throws
 * ClassCastException. Placeholders are numbered from 1 in the column order written in createQuery.
 */
package app.picture.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.PicItem;
import model.PicProgress;

/**
 * Kind 0 inserts or replaces a CBPaintRecord row (a PicProgress). Kind 1 inserts or replaces a
 * CBPicture row, kind 2 inserts a CBPicture row only when its picKey is not there yet.
 */
public final class InsertAdapter extends EntityInsertionAdapter {

    public final int kind;

    public InsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `CBPaintRecord` (`picKey`,`isFinish`,`paintedClosures`,`totalClosures`,`modifyTimestamp`,`liked`) VALUES (?,?,?,?,?,?)";
            default:
                // Any kind other than 0 and 1 gets IGNORE, so kind 2 and, say, kind 5 both skip a
                // picKey that is already stored.
                return "INSERT OR " + (this.kind == 1 ? "REPLACE" : "IGNORE") + " INTO `CBPicture` (`picKey`,`type`,`totalBlockCount`,`finishedBlockCount`,`updateVersion`,`isSpecial`,`isDynamic`,`isLong`,`isMystery`,`isAd`,`modifyTimestamp`,`isFinish`,`mainSeqLv1`,`mainSeqLv2`,`albumSeqLv1`,`albumSeqLv2`,`selfCheckTimestamp`,`isFamous`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        if (this.kind == 0) {
            PicProgress progress = (PicProgress) obj;
            bindText(statement, 1, progress.picKey);
            // Booleans are stored as 1 or 0 because SQLite has no boolean column type.
            statement.bindLong(2, progress.isFinish ? 1L : 0L);
            statement.bindLong(3, progress.paintedClosures);
            statement.bindLong(4, progress.totalClosures);
            statement.bindLong(5, progress.modifyTimestamp);
            statement.bindLong(6, progress.liked ? 1L : 0L);
            return;
        }
        PicItem item = (PicItem) obj;
        bindText(statement, 1, item.picKey);
        statement.bindLong(2, item.type);
        statement.bindLong(3, item.totalBlockCount);
        statement.bindLong(4, item.finishedBlockCount);
        statement.bindLong(5, item.updateVersion);
        statement.bindLong(6, item.isSpecial ? 1L : 0L);
        statement.bindLong(7, item.isDynamic ? 1L : 0L);
        statement.bindLong(8, item.isLong ? 1L : 0L);
        statement.bindLong(9, item.isMystery ? 1L : 0L);
        statement.bindLong(10, item.isAd ? 1L : 0L);
        statement.bindLong(11, item.modifyTimestamp);
        statement.bindLong(12, item.isFinish ? 1L : 0L);
        statement.bindLong(13, item.mainSeqLv1);
        statement.bindLong(14, item.mainSeqLv2);
        statement.bindLong(15, item.albumSeqLv1);
        statement.bindLong(16, item.albumSeqLv2);
        // selfCheckTimestamp is the only nullable text column of a picture besides picKey, so it
        // goes through bindText.
        bindText(statement, 17, item.selfCheckTimestamp);
        statement.bindLong(18, item.isFamous ? 1L : 0L);
    }

    /**
     * Nullable text is bound as SQL NULL instead of being passed to bindString, which expects a
     * non-null value.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
