/*
 * Joins two strings; a null argument becomes the text "null".
 */
package util;

public final class FileNames {
    public static String concat(String first, String second) {
        return first + second;
    }
}
