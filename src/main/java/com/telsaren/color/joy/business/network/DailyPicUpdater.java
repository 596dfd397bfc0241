/*
 * On the shared fetch executor, downloads the daily list, parses it with Gson and writes each
 * entry that has a date into CBDaily inside a single transaction. A failed fetch, a parse error or
 * a null result leaves the table unchanged.
 */
package com.telsaren.color.joy.business.network;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telsaren.color.joy.CBApp;

import entity.PicRecord;

/** Refreshes the daily pictures: daily.json (an array of {date, picKey}) into CBDaily. */
public final class DailyPicUpdater {
   public void update() {
      CatalogFetch.executor.execute(() -> {
         String body = CatalogFetch.get("daily.json");
         if (body == null) {
            return;
         }
         PicRecord[] records;
         try {
            records = new Gson().fromJson(body, PicRecord[].class);
         } catch (JsonParseException e) {
            return;
         }
         if (records == null) {
            return;
         }
         // through Room's transaction, so that its invalidation tracker refreshes the daily page
         RoomDatabase room = (RoomDatabase) CBApp.instance.getPictureRepository().target;
         SupportSQLiteDatabase db = room.getOpenHelper().getWritableDatabase();
         // One transaction covers every row, so an exception partway through rolls back all of
         // them.
         room.beginTransaction();
         try {
            for (PicRecord record : records) {
               // Entries without a date are skipped, while a null picKey is still written. OR
               // REPLACE overwrites a row that conflicts on a unique column, so running the update
               // again does not fail on rows already stored.
               if (record != null && record.date != null) {
                  db.execSQL("INSERT OR REPLACE INTO CBDaily (dailyDate, picKey) VALUES (?, ?)", new Object[]{record.date, record.picKey});
               }
            }
            room.setTransactionSuccessful();
         } finally {
            room.endTransaction();
         }
      });
   }
}
