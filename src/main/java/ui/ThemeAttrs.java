package ui;

public abstract class ThemeAttrs {
    public static final int[] attrs;

    static {
        // Built once in the static initializer; every reader shares this one array.
        attrs = new int[] { 16843033, 2130969540 };
    }
}
