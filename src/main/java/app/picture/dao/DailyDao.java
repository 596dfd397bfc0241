/*
 * Reads CBPicture rows for a set of keys on behalf of the daily list, by handing its database to
 * PictureDao's static batch fetch.
 */
package app.picture.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;

import entity.PicItem;

/** The CBDaily DAO (CBDatabase.dailyDao()); its query runs in PictureQueryTask kind 0. */
public final class DailyDao {

    public final RoomDatabase database;

    public DailyDao(RoomDatabase database) {
        this.database = database;
    }

    /** Fills every key of map with its CBPicture row. */
    public final void fetchPicItems(ArrayMap<String, PicItem> map) {
        // This delegates to the static reader, so this DAO needs no insertion adapters of its own.
        PictureDao.fetchPicItems(this.database, map);
    }
}
