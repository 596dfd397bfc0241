/*
 * Performs one HTTP request for an analytics report and passes the outcome to a sink. run sets
 * callback, forces mode 2 when mode is 0 or matches 1, and calls sendRequest only when url is set
 * and reporting is enabled. sendRequest opens the connection and writes the payload for mode 3. It
 * records the code and headers, parses the body for modes 2 and 3, and always disconnects. run's
 * finally then signals gate and calls handleResponse, which reads report, code and body from the
 * callback's delegate uploader. It submits error, success or retry tasks.
 */
package app.core;

import android.net.TrafficStats;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import collect.HeaderStore;
import enums.RequestModes;
import app.io.IoUtils;
import app.log.Logger;
import app.library.ObjectDelegate;
import sync.Options;

public final class ReportUploader extends StreamingTask {

   public final HeaderStore requestHeaders = new HeaderStore(1);
   public final HeaderStore responseHeaders = new HeaderStore(1);
   public final int connectTimeoutMs = 10000;
   /**
    * awaitLock enters and leaves this monitor before fields of the delegate uploader are read.
    */
   public final Object lock = new Object();
   public final int readTimeoutMs = 15000;
   public final boolean followRedirects = true;
   public int attemptCount;
   public HttpURLConnection connection;
   /**
    * Stays -1 until getResponseCode succeeds, so a run that fails earlier, or sends nothing,
    * reaches handleResponse with -1.
    */
   public int responseCode = -1;
   public boolean sslEnabled = false;
   public ObjectDelegate callback;
   public String url;
   /**
    * Set before disconnecting, so the connection is closed at most once.
    */
   public boolean disconnected;
   public byte[] payload;
   public com.google.firebase.messaging.o report;
   public int requestMode;
   public Object responseBody;
   public Deserializer responseParser;
   public Serializer serializer;
   /**
    * Signalled right after the response code is read and again in run's finally, so every run
    * signals it at least once.
    */
   public final Options gate = new Options(1, false);


   /**
    * Repeated calls are no-ops, and a null connection, where opening failed, is skipped.
    */
   public final void disconnect() {
      if (!this.disconnected) {
         this.disconnected = true;
         HttpURLConnection connection = this.connection;
         if (connection != null) {
            connection.disconnect();
         }
      }
   }

   public final void sendRequest() throws MalformedURLException {
      String url = this.url;
      // Prepend a scheme when the URL has none.
      this.url = !TextUtils.isEmpty(url) && Uri.parse(url).getScheme() == null ? "http://".concat(String.valueOf(url)) : url;
      URL target = new URL(this.url);

      try {
         this.connection = (HttpURLConnection) target.openConnection();
         this.connection.setConnectTimeout(this.connectTimeoutMs);
         this.connection.setReadTimeout(this.readTimeoutMs);
         this.connection.setRequestMethod(StringUtil.methodName(this.requestMode));
         this.connection.setInstanceFollowRedirects(this.followRedirects);
         // Output is enabled only for mode 3, the one mode that writes a body below.
         this.connection.setDoOutput(RequestModes.matches(3, this.requestMode));
         this.connection.setDoInput(true);
         // Tags sockets opened on this thread for Android network usage statistics.
         TrafficStats.setThreadStatsTag(1234);

         // addRequestProperty keeps repeated keys as separate values.
         ArrayList headers = this.requestHeaders.entries();
         int size = headers.size();
         for (int index = 0; index < size; index++) {
            Map.Entry entry = (Map.Entry) headers.get(index);
            this.connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
         }

         // For modes other than 2 and 3, setRequestProperty replaces any Accept-Encoding value
         // added above with an empty one.
         if (!RequestModes.matches(2, this.requestMode) && !RequestModes.matches(3, this.requestMode)) {
            this.connection.setRequestProperty("Accept-Encoding", "");
         }

         // Connects early so SslHelper can inspect the HTTPS connection before any body is
         // written; plain HTTP connections skip this.
         if (this.sslEnabled && this.connection instanceof HttpsURLConnection) {
            this.connection.connect();
            SslHelper.validate((HttpsURLConnection) this.connection);
         }

         if (RequestModes.matches(3, this.requestMode)) {
            OutputStream outputStream = null;
            BufferedOutputStream stream = null;
            try {
               outputStream = this.connection.getOutputStream();
               stream = new BufferedOutputStream(outputStream);
               // The body is written only when callback is set and the delegate has both a payload
               // and a serializer. Otherwise the stream is opened and closed with nothing written.
               if (this.callback != null) {
                  this.awaitLock();
                  ReportUploader owner = (ReportUploader) this.callback.delegate;
                  byte[] payload = owner.payload;
                  if (payload != null) {
                     Serializer serializer = owner.serializer;
                     if (serializer != null) {
                        serializer.serialize(payload, stream);
                     }
                  }
               }
            } finally {
               IoUtils.closeQuietly(stream);
               IoUtils.closeQuietly(outputStream);
            }
         }

         // getResponseCode connects and sends the request if that has not happened yet.
         this.responseCode = this.connection.getResponseCode();
         this.gate.signal();

         // Groups values per header name in responseHeaders' map, skipping the null key under
         // which HttpURLConnection reports the status line.
         for (Map.Entry<String, List<String>> entry : this.connection.getHeaderFields().entrySet()) {
            for (String value : entry.getValue()) {
               String key = entry.getKey();
               if (key == null) {
                  continue;
               }
               HashMap map = (HashMap) this.responseHeaders.map;
               List values = (List) map.get(key);
               if (values == null) {
                  values = new ArrayList<>();
                  map.put(key, values);
               }
               values.add(value);
            }
         }

         // Modes other than 2 and 3 stop here; the finally still disconnects.
         if (!RequestModes.matches(2, this.requestMode) && !RequestModes.matches(3, this.requestMode)) {
            return;
         }

         InputStream inputStream = null;
         BufferedInputStream stream = null;
         try {
            // Only 200 reads the normal stream; any other code, even 201, reads the error stream.
            if (this.responseCode == 200) {
               inputStream = this.connection.getInputStream();
            } else {
               inputStream = this.connection.getErrorStream();
            }
            stream = new BufferedInputStream(inputStream);
            if (this.callback != null) {
               this.awaitLock();
               ReportUploader owner = (ReportUploader) this.callback.delegate;
               Deserializer parser = owner.responseParser;
               if (parser != null) {
                  // Stored on the delegate uploader for handleResponse to read.
                  owner.responseBody = parser.deserialize(stream);
               }
            }
         } finally {
            IoUtils.closeQuietly(stream);
            IoUtils.closeQuietly(inputStream);
         }
      } catch (Exception e) {
         e.getLocalizedMessage();
         return;
      } finally {
         this.disconnect();
      }
   }

   /**
    * The empty synchronized block waits until no other thread holds lock, then returns false on
    * every call.
    */
   public final boolean awaitLock() {
      synchronized (this.lock) {
      }
      return false;
   }

   /**
    * Takes the sink from report.d. With 404, it submits an error recorder, then a DispatchTask
    * with kind 7. With 200, it submits no error recorder but logs success and submits ResponseTask
    * and AdditionalAdEventBehavior. With 400, it submits both the error recorder and the success
    * tasks.
    */
   public final void handleResponse() {
      if (this.callback != null) {
         this.awaitLock();
         ReportUploader owner = (ReportUploader) this.callback.delegate;
         if (owner.report != null) {
            owner.awaitLock();
            com.google.firebase.messaging.o report = owner.report;
            String response = (String) owner.responseBody;
            int code = owner.responseCode;
            ReportSink sink = (ReportSink) report.d;
            if (code != 200) {
               sink.submit(new StreamingErrorRecorder(report, code, response));
            }

            String reportUrl = (String) report.b;
            String reportId = (String) report.a;
            // Status 400 is treated as delivered as well.
            if (code >= 200 && code < 300 || code == 400) {
               Logger.log(5, "Analytics report sent to ".concat(reportUrl));
               ReportSink.processResponse(response);
               if (response != null) {
                  "HTTP response: ".concat(response);
               }

               sink.submit(new ResponseTask(sink, code, reportId, (String) report.c));
               sink.submit(new AdditionalAdEventBehavior(sink, 2));
               return;
            }

            Logger.log(5, "Analytics report sent with error ".concat(reportUrl));
            sink.submit(new DispatchTask(7, sink, reportId));
         }
      }
   }

   @Override
   public final void run() {
      this.callback = new ObjectDelegate(this, 1);
      Options gate = this.gate;

      try {
         // When skipped, finally still runs, so handleResponse sees responseCode -1 and takes the
         // error path.
         if (this.url != null && SdkState.getInstance().config.reportingEnabled) {
            int mode = this.requestMode;
            // Upgrading to mode 2 makes sendRequest read and parse the response body.
            if (mode == 0 || RequestModes.matches(1, mode)) {
               this.requestMode = 2;
            }

            this.sendRequest();
         }
      } catch (Exception e) {
         Log.getStackTraceString(e);
         HttpURLConnection connection = this.connection;
         if (connection != null) {
            connection.getReadTimeout();
            this.connection.getConnectTimeout();
         }
         return;
      } finally {
         gate.signal();
         this.handleResponse();
      }
   }
}
