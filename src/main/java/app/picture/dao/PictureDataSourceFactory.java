package app.picture.dao;

import com.telsaren.color.joy.data.db.CBDatabase_Impl;

import datasource.DimenUtils;

import paging.BaseDataSource;

import room.RoomStatement;

/**
 * Creates paged sources for variants 0 and 1 only, both watching CBPicture and cbpaintrecord.
 * Every call to create returns a new source that shares this statement and the holder's database.
 */
public final class PictureDataSourceFactory extends DimenUtils {

    public final int variant;
    public final EncodeRequest holder;
    public final RoomStatement statement;

    public PictureDataSourceFactory(EncodeRequest pictureDao, RoomStatement roomSQLiteQuery, int variant) {
        super(12);
        this.variant = variant;
        this.holder = pictureDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final BaseDataSource create() {
        BaseDataSource baseDataSource;
        int i = this.variant;
        switch (i) {
            case 0:
                // Variant 0 is passed on unchanged. Every other value becomes variant 1.
                baseDataSource = new PictureDataSource(this, (CBDatabase_Impl) this.holder.database, this.statement, new String[]{"CBPicture", "cbpaintrecord"}, 0);
                break;
            default:
                baseDataSource = new PictureDataSource(this, (CBDatabase_Impl) this.holder.database, this.statement, new String[]{"CBPicture", "cbpaintrecord"}, 1);
                break;
        }
        return baseDataSource;
    }

}
