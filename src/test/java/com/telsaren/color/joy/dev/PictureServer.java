/*
 * Makes sure a local Python HTTP server answers on port 8091 for the tests that fetch the
 * catalogue. answers() serves twice: as the check for a server that is already running, and as the
 * poll while a new one starts.
 */
package com.telsaren.color.joy.dev;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/** Starts stubs/picture-server on 127.0.0.1:8091 (as settings.xml names it) unless it already answers. */
public final class PictureServer {
  private static Process process;

  private PictureServer() {}

  /**
   * synchronized stops two callers from each launching a server.
   */
  public static synchronized void ensureRunning() throws Exception {
    if (answers()) return;
    File script = new File("stubs/picture-server/server.py");
    // The script is looked up from the working folder first and then from its parent.
    if (!script.exists()) script = new File("../stubs/picture-server/server.py");
    // the shell stops the server once this JVM's end of its stdin closes, however the JVM ends
    process = new ProcessBuilder("sh", "-c", "python3 \"$0\" --port 8091 & P=$!; cat >/dev/null; kill $P", script.getPath())
        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    // The loop polls up to 100 times at 100 ms intervals, about ten seconds plus connection waits,
    // then checks once more.
    for (int i = 0; i < 100 && !answers(); i++) Thread.sleep(100);
    if (!answers()) throw new AssertionError("picture server did not start");
  }

  private static boolean answers() {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8091/daily.json").openConnection();
      // The 300 ms limit bounds only connecting; a closed port is refused at once.
      c.setConnectTimeout(300);
      return c.getResponseCode() == 200;
    } catch (Exception e) {
      return false;
    }
  }
}
