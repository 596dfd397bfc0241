/*
 * Abstract Room database for push notifications, exposing a static shared instance and the
 * notification DAO.
 */
package com.zenvonia.push.data;

import media.pipeline.MediaRequestHandler;

import androidx.room.RoomDatabase;

public abstract class PushDatabase extends RoomDatabase {

    /**
     * Shared instance, opened by AppManager.init.
     */
    public static PushDatabase instance;

    public abstract MediaRequestHandler notificationDao();
}
