/*
 * Connects the tests to the local BI server at the host and port of the app's bi_record_url
 * string, and starts the Python server script when that address does not answer. start records how
 * many posts the server already holds, and since returns only later posts of one kind, so each app
 * start sees only its own traffic. await polls since while advancing the main looper. drain blocks
 * until an executor has worked through what it was given. All requests go through http.
 */
package com.telsaren.color.joy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The tests' side of the BI server stand-in (stubs/bi-server): started from here when nothing
 * answers at the address of settings.xml; reads back what it received since the app started.
 */
final class BiServer {
   /**
    * Scheme, host and port, set by start; request paths are appended to it.
    */
   static String base;
   /**
    * Number of posts received before the last start; since skips that many.
    */
   static int since;

   static void start(Context app) {
      URI u = URI.create(app.getString(R.string.bi_record_url));
      // Only host and port are kept, so http can address any route of the server.
      base = "http://" + u.getHost() + ":" + u.getPort();
      try {
         if (!answers()) {
            // Walks up from the working directory to the first directory holding the script, and
            // runs it from there on the URL's port, with its output written to bi_server.log in
            // the temp directory.
            File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
            while (!new File(dir, "stubs/bi-server/bi_server.py").exists()) dir = dir.getParentFile();
            Process p = new ProcessBuilder("python3", "stubs/bi-server/bi_server.py", "--port", "" + u.getPort())
                  .directory(dir).redirectErrorStream(true).redirectOutput(new File(System.getProperty("java.io.tmpdir"), "bi_server.log")).start();
            // The shutdown hook stops the server with the JVM. Polling then waits up to 100 times
            // 100 ms, about 10 s. If the server never answers, received below throws.
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            for (int i = 0; i < 100 && !answers(); i++) Thread.sleep(100);
         }
         since = received().size();
      } catch (Exception e) {
         // Any failure becomes an AssertionError, so the app start fails the test.
         throw new AssertionError(e);
      }
   }

   private static boolean answers() {
      try {
         // Any reply counts, even an empty body. A connection error, or an error status that makes
         // getInputStream throw, counts as no answer.
         return http("GET", "/", null) != null;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Writes the body as UTF-8 only when one is given, then returns the whole reply body; error
    * statuses surface as exceptions from getInputStream.
    */
   static String http(String method, String path, String body) throws Exception {
      HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
      c.setRequestMethod(method);
      if (body != null) {
         c.setDoOutput(true);
         try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
      }
      try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
   }

   /** Every POST the server took, oldest first. */
   static List<JsonObject> received() throws Exception {
      List<JsonObject> rows = new ArrayList<>();
      for (JsonElement e : JsonParser.parseString(http("GET", "/bi/received", null)).getAsJsonArray()) rows.add(e.getAsJsonObject());
      return rows;
   }

   /** The POSTs of one kind since this app started (record_session, check_user_event, record_ad, event). */
   static List<JsonObject> since(String kind) throws Exception {
      List<JsonObject> all = received(), out = new ArrayList<>();
      // Each row has a kind and a body, and only bodies are returned. Math.min keeps subList from
      // throwing if the server now holds fewer rows than at start.
      for (JsonObject r : all.subList(Math.min(since, all.size()), all.size())) if (r.get("kind").getAsString().equals(kind)) out.add(r.getAsJsonObject("body"));
      return out;
   }

   /** The names of an event POST's events. */
   static List<String> names(JsonObject eventPost) {
      List<String> out = new ArrayList<>();
      JsonArray events = eventPost.getAsJsonArray("events");
      // A post without an events array throws here, since getAsJsonArray yields null.
      for (JsonElement e : events) out.add(e.getAsJsonObject().get("event_name").getAsString());
      return out;
   }

   /** Runs the main looper (its clock 10x real time) until a POST of the kind matches, or fails after 20 s. */
   static JsonObject await(String kind, Predicate<JsonObject> match) throws Exception {
      // The 20 s limit is wall-clock time, and the looper time advanced meanwhile may be far more.
      // Every round reads all posts again, so a match already present returns at once.
      long end = System.currentTimeMillis() + 20000;
      while (System.currentTimeMillis() < end) {
         for (JsonObject b : since(kind)) if (match.test(b)) return b;
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
         Thread.sleep(10);
      }
      // The failure message lists every post of the kind received, to show what did arrive.
      throw new AssertionError("no " + kind + " POST matched; got " + since(kind));
   }

   /** Waits until what was handed to the executor so far has run. */
   static void drain(Executor executor) throws InterruptedException {
      CountDownLatch done = new CountDownLatch(1);
      // Relies on the executor running tasks in the order given, so the countdown runs only after
      // everything queued before it.
      executor.execute(done::countDown);
      if (!done.await(20, TimeUnit.SECONDS)) throw new AssertionError("executor busy");
   }
}
