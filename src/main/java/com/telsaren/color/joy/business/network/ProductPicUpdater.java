/*
 * Runs one catalogue refresh on CatalogFetch's executor. It reads the stored picture version,
 * fetches the rows newer than it and hands them to the app's picture repository. Only after that
 * does it store the new version, so a run that stops before that write asks for the same rows next
 * time.
 */
package com.telsaren.color.joy.business.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telsaren.color.joy.CBApp;

import java.util.ArrayList;
import java.util.Arrays;

import app.util.AppUtils;
import entity.PicItem;

/**
 * Refreshes the picture catalogue: asks pictures.json for the rows newer than curr_hot_pic_version
 * ({"version": newest, "pictures": [CBPicture rows]}), stores them and then the newest version.
 */
public final class ProductPicUpdater {
   public void update() {
      CatalogFetch.executor.execute(() -> {
         // Version 0 is the default until a refresh has stored one.
         String body = CatalogFetch.get("pictures.json?since=" + AppUtils.prefs.getInt("curr_hot_pic_version", 0));
         if (body == null) {
            return;
         }
         try {
            Catalogue catalogue = new Gson().fromJson(body, Catalogue.class);
            // An empty array is not the same as a missing one: with zero rows the version still
            // advances, but without the array nothing is stored.
            if (catalogue == null || catalogue.pictures == null) {
               return;
            }
            if (catalogue.pictures.length > 0) {
               CBApp.instance.getPictureRepository().insertPictures(new ArrayList<>(Arrays.asList(catalogue.pictures)));
            }
            AppUtils.prefs.edit().putInt("curr_hot_pic_version", catalogue.version).apply();
         } catch (JsonParseException e) {
            // a malformed catalogue leaves the stored one in place
         }
      });
   }

   private static final class Catalogue {
      int version;
      PicItem[] pictures;
   }
}
