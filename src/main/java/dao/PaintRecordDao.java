/*
 * Wraps the Room database for paint records. Inserts go through insertAdapter, and fetchPicItems
 * hands the database and map to PictureDao, which fills the map in place.
 */
package dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;

import app.picture.dao.InsertAdapter;
import app.picture.dao.PictureDao;

import entity.PicItem;

/** The CBPaintRecord DAO (CBDatabase.paintRecordDao()). */
public final class PaintRecordDao {

    public final RoomDatabase database;
    /** Inserts or replaces a PicProgress. */
    public final InsertAdapter insertAdapter;

    public PaintRecordDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 0);
    }

    /** Fills every key of map with its CBPicture row. */
    public final void fetchPicItems(ArrayMap<String, PicItem> map) {
        PictureDao.fetchPicItems(this.database, map);
    }
}
