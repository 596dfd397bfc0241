/*
 * Performs a blocking GET with one shared OkHttp client and returns the body text, or null on any
 * failure. The single-thread executor runs queued fetches one at a time, in the order they were
 * submitted.
 */
package com.telsaren.color.joy.business.network;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.AppUtils;
import com.telsaren.color.joy.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** GETs a JSON file of the picture server; its base URL is the server_base_url setting (res/values/settings.xml). */
final class CatalogFetch {
   static final ExecutorService executor = Executors.newSingleThreadExecutor();
   private static final OkHttpClient client = new OkHttpClient();

   private CatalogFetch() {}

   /** The body of base URL + name, or null when the server cannot be reached or answers an error. */
   static String get(String name) {
      String base = AppUtils.appContext.getString(R.string.server_base_url);
      Request request = new Request.Builder().url(base + name).build();
      // try-with-resources closes the response, which releases its connection even when reading
      // the body throws.
      try (Response response = client.newCall(request).execute()) {
         return response.isSuccessful() && response.body() != null ? response.body().string() : null;
      } catch (IOException | IllegalArgumentException e) {
         return null;
      }
   }
}
