/*
 * Supplies Room with the SQL text and the argument binding for one of two write statements, chosen
 * by kind: a delete from CBPaintRecord keyed by picKey, or a full-row update of CBPicture.
 * createQuery and bind must agree on placeholder order, because bind fills the statement that
 * createQuery's text produced.
 */
package app.picture.dao;

import entity.PicItem;
import model.PicProgress;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PaintRecordDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    /**
     * Set once in the constructor. In both createQuery and bind, 0 selects the delete and every
     * other value selects the update.
     */
    public final int kind;

    public PaintRecordDeleteUpdateAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `CBPaintRecord` WHERE `picKey` = ?";
            default:
                // The eighteen SET placeholders come first, in column order, and the WHERE key is
                // the nineteenth, which is why bind writes picKey twice.
                return "UPDATE OR ABORT `CBPicture` SET `picKey` = ?,`type` = ?,`totalBlockCount` = ?,`finishedBlockCount` = ?,`updateVersion` = ?,`isSpecial` = ?,`isDynamic` = ?,`isLong` = ?,`isMystery` = ?,`isAd` = ?,`modifyTimestamp` = ?,`isFinish` = ?,`mainSeqLv1` = ?,`mainSeqLv2` = ?,`albumSeqLv1` = ?,`albumSeqLv2` = ?,`selfCheckTimestamp` = ?,`isFamous` = ? WHERE `picKey` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a PicProgress, not a PicItem.
                String str = ((PicProgress) obj).picKey;
                // A null key is bound as NULL. In SQL the comparison picKey = NULL is never true,
                // so such a delete removes no row.
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                    break;
                } else {
                    supportSQLiteStatement.bindString(1, str);
                    break;
                }
            default:
                // Any object that is not a PicItem fails this cast with a ClassCastException
                // before anything is bound.
                PicItem picItem = (PicItem) obj;
                String str2 = picItem.picKey;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str2);
                }
                supportSQLiteStatement.bindLong(2, picItem.type);
                supportSQLiteStatement.bindLong(3, picItem.totalBlockCount);
                supportSQLiteStatement.bindLong(4, picItem.finishedBlockCount);
                supportSQLiteStatement.bindLong(5, picItem.updateVersion);
                // Booleans are stored as the integers 1 and 0, the form that PictureDataSource
                // turns back into booleans with != 0.
                supportSQLiteStatement.bindLong(6, picItem.isSpecial ? 1L : 0L);
                supportSQLiteStatement.bindLong(7, picItem.isDynamic ? 1L : 0L);
                supportSQLiteStatement.bindLong(8, picItem.isLong ? 1L : 0L);
                supportSQLiteStatement.bindLong(9, picItem.isMystery ? 1L : 0L);
                supportSQLiteStatement.bindLong(10, picItem.isAd ? 1L : 0L);
                supportSQLiteStatement.bindLong(11, picItem.modifyTimestamp);
                supportSQLiteStatement.bindLong(12, picItem.isFinish ? 1L : 0L);
                supportSQLiteStatement.bindLong(13, picItem.mainSeqLv1);
                supportSQLiteStatement.bindLong(14, picItem.mainSeqLv2);
                supportSQLiteStatement.bindLong(15, picItem.albumSeqLv1);
                supportSQLiteStatement.bindLong(16, picItem.albumSeqLv2);
                String str3 = picItem.selfCheckTimestamp;
                if (str3 == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, str3);
                }
                supportSQLiteStatement.bindLong(18, picItem.isFamous ? 1L : 0L);
                // The same picKey fills the WHERE slot, so the row is matched by its current key
                // and the key written back is unchanged. An item with a null key updates nothing.
                String str4 = picItem.picKey;
                if (str4 == null) {
                    supportSQLiteStatement.bindNull(19);
                    break;
                } else {
                    supportSQLiteStatement.bindString(19, str4);
                    break;
                }
        }
    }
}
