package com.zenvonia.push.data;

import media.pipeline.MediaRequestHandler;

import room.RoomDatabase;

public abstract class PushDatabase extends RoomDatabase {

    /**
     * Shared instance; this class never assigns it.
     */
    public static PushDatabase instance;

    /**
     * Room supplies the implementation in PushDatabase_Impl.
     */
    public abstract MediaRequestHandler notificationDao();
}
