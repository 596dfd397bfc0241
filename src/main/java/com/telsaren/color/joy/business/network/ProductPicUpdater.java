package com.telsaren.color.joy.business.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telsaren.color.joy.CBApp;

import java.util.ArrayList;
import java.util.Arrays;

import entity.PicItem;

/** Refreshes the picture catalogue: pictures.json (an array of CBPicture rows) into the database. */
public final class ProductPicUpdater {
   public void update() {
      CatalogFetch.executor.execute(() -> {
         String body = CatalogFetch.get("pictures.json");
         if (body == null) {
            return;
         }
         try {
            PicItem[] items = new Gson().fromJson(body, PicItem[].class);
            if (items != null && items.length > 0) {
               CBApp.instance.getPictureRepository().insertPictures(new ArrayList<>(Arrays.asList(items)));
            }
         } catch (JsonParseException e) {
            // a malformed catalogue leaves the stored one in place
         }
      });
   }
}
