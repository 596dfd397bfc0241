/*
 * Holds the platform line separator, read once from system properties.
 */
package app.core;

public abstract class LineSeparators {
   public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
