/*
 * Gives Room's paging library a fresh picture data source every time one is requested, each
 * sharing the same compiled query and database and watching both tables, so a change to either one
 * invalidates the current source.
 */
package app.picture.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import com.telsaren.color.joy.data.db.CBDatabase_Impl;

/**
 * Creates the paged picture sources of the library grid: variant 0 maps to PictureDataSource
 * variant 2 and any other value to variant 3, both watching cbpaintrecord and CBPicture.
 */
public final class PicturePagingFactory extends DataSource.Factory {

    public final int variant;
    public final PictureDao holder;
    public final RoomSQLiteQuery statement;

    public PicturePagingFactory(PictureDao pictureDao, RoomSQLiteQuery roomSQLiteQuery, int variant) {
        this.variant = variant;
        this.holder = pictureDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final DataSource create() {
        // The cast requires the DAO's database to be a CBDatabase_Impl; variant 0 becomes 2, and
        // every other value becomes 3.
        return new PictureDataSource(this, (CBDatabase_Impl) this.holder.database, this.statement, new String[]{"cbpaintrecord", "CBPicture"}, this.variant == 0 ? 2 : 3);
    }
}
