package com.telsaren.color.joy.data.db;

import schema.ConfigFetchTask;
import schema.SchemaCallback;

import app.picture.dao.ColorController;
import app.picture.dao.EncodeRequest;
import dao.PaintRecordDao;

import a.a_2;

import android.content.Context;

import androidx.lifecycle.G_2;

import java.io.File;
import java.util.ArrayList;

import q1.o;
import q1.q_2;

public abstract class CBDatabase extends q_2 {
    public static final ConfigFetchTask MIGRATION_1_2 = new ConfigFetchTask(1, 2,
            0);
    public static CBDatabase instance;

    public abstract ColorController pictureDao();
    public abstract EncodeRequest dailyDao();
    public abstract PaintRecordDao paintRecordDao();

    public final G_2 existsFlag = new G_2();

    public static CBDatabase buildDatabase(Context context) {
        // The file name here must match the one checked in getInstance.
        o builder = a_2.i(context, CBDatabase.class, "color-book-db");
        builder.a(new r1.a_2[0]);
        builder.i = false;
        builder.j = true;
        builder.h = true;
        builder.a(MIGRATION_1_2);
        SchemaCallback callback = new SchemaCallback(context);
        // The callback list is created on first use.
        if (builder.d == null) {
            builder.d = new ArrayList<>();
        }
        builder.d.add(callback);
        return (CBDatabase) builder.b();
    }

    public static CBDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CBDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an Activity or
                    // other short-lived context.
                    instance = buildDatabase(context.getApplicationContext());

                    // existsFlag gets true only when the file is already on disk at first access;
                    // otherwise it is left unset.
                    File dbFile = context.getDatabasePath("color-book-db");
                    if (dbFile.exists()) {
                        instance.existsFlag.i(true);
                    }
                }
            }
        }

        return instance;
    }
}
