/*
 * Turns an HTTP response into an error text. getErrorMessage returns null for any 2xx status.
 * Otherwise it returns "Unable to fetch <url>. Failed with <code>", a newline, and the response's
 * error body as read by readErrorStream. The object holds one connection, and close disconnects
 * it, so it fits try-with-resources. readErrorStream rethrows any failure unchecked through
 * sneakyThrow.
 */
package app.cache;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpErrorReader implements AutoCloseable, Closeable {
	public final HttpURLConnection connection;

	public HttpErrorReader(HttpURLConnection httpURLConnection) {
		connection = httpURLConnection;
	}

	/**
	 * Each line read is followed by '\n', whatever terminator it had, so a body "a\r\nb" comes
	 * back as "a\nb\n".
	 */
	public static String readErrorStream(HttpURLConnection connection) {
		try {
			final InputStream errorStream = connection.getErrorStream();
			// A response without a body (a redirect, 304) has no error stream: no text to add.
			if (errorStream == null) {
				return "";
			}
			final BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
			final StringBuilder sb = new StringBuilder();
			try {
				for (String line; (line = reader.readLine()) != null; ) {
					sb.append(line).append('\n');
				}
			} finally {
				try {
					reader.close();
				} catch (Exception e) {
					// failures while closing are ignored
				}
			}
			return sb.toString();
		} catch (Throwable t) {
			// The original Throwable escapes unchanged, checked or not, without a throws clause on
			// this method.
			throw sneakyThrow(t);
		}
	}

	public final String getErrorMessage() {
		final HttpURLConnection connection = this.connection;
		try {
			// Integer division groups codes by hundreds: 204/100 is 2 and gives null, while
			// 304/100 is 3 and falls through to build a message.
			if ((connection.getResponseCode() / 100) == 2) {
				return null;
			}
		} catch (IOException e) {
			// treated as unsuccessful; reported below
		}
		try {
			// getResponseCode is called again here and can throw again; that case is caught below
			// and yields the exception's message.
			return "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + '\n'
					+ readErrorStream(connection);
		} catch (IOException e) {
			Logger.error("get error failed ", e);
			return e.getMessage();
		}
	}

	@Override
	public final void close() {
		connection.disconnect();
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased to Throwable, so this cast never fails and the given object is thrown as is.
		throw (T) thrown;
	}
}
