package com.telsaren.color.joy.dev;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/** Starts stubs/picture-server on 127.0.0.1:8091 (as settings.xml names it) unless it already answers. */
public final class PictureServer {
  private static Process process;

  private PictureServer() {}

  public static synchronized void ensureRunning() throws Exception {
    if (answers()) return;
    File script = new File("stubs/picture-server/server.py");
    if (!script.exists()) script = new File("../stubs/picture-server/server.py");
    process = new ProcessBuilder("python3", script.getPath(), "--port", "8091").redirectErrorStream(true)
        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
    for (int i = 0; i < 100 && !answers(); i++) Thread.sleep(100);
    if (!answers()) throw new AssertionError("picture server did not start");
  }

  private static boolean answers() {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8091/daily.json").openConnection();
      c.setConnectTimeout(300);
      return c.getResponseCode() == 200;
    } catch (Exception e) {
      return false;
    }
  }
}
