/*
 * Builds PictureDataSource instances for the paging library, one per create call, sharing this
 * factory's holder and query. Each source casts back to this factory to reach the holder's batch
 * lookup, and each watches the CBPicture and cbpaintrecord tables.
 */
package app.picture.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import com.telsaren.color.joy.data.db.CBDatabase_Impl;

import dao.PaintRecordDao;

public final class PictureDataSourceFactory extends DataSource.Factory {

    /**
     * Variant 0 creates a source with variant 0, and every other value creates a source with
     * variant 1.
     */
    public final int variant;
    public final PaintRecordDao holder;
    public final RoomSQLiteQuery statement;

    public PictureDataSourceFactory(PaintRecordDao pictureDao, RoomSQLiteQuery roomSQLiteQuery, int variant) {
        this.variant = variant;
        this.holder = pictureDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final DataSource create() {
        DataSource baseDataSource;
        int i = this.variant;
        switch (i) {
            case 0:
                // The holder's database is cast to CBDatabase_Impl; a holder backed by another
                // RoomDatabase type throws ClassCastException here.
                baseDataSource = new PictureDataSource(this, (CBDatabase_Impl) this.holder.database, this.statement, new String[]{"CBPicture", "cbpaintrecord"}, 0);
                break;
            default:
                baseDataSource = new PictureDataSource(this, (CBDatabase_Impl) this.holder.database, this.statement, new String[]{"CBPicture", "cbpaintrecord"}, 1);
                break;
        }
        return baseDataSource;
    }

}
