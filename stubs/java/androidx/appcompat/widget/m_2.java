// Stand-in for Flurry internal map helper, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.appcompat.widget;

public final class m_2 {
    public static java.util.HashMap r(String key, String value) {
        java.util.HashMap map = new java.util.HashMap();
        map.put(key, value);
        return map;
    }

    public static String n(String prefix, String text) {
        return prefix + text;
    }

    public static void v(Object value) {}
}
