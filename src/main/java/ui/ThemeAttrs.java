/*
 * Holds the src and srcCompat attribute ids, in that index order.
 */
package ui;

import com.telsaren.color.joy.R;

public abstract class ThemeAttrs {
    public static final int[] attrs;

    static {
        attrs = new int[] { android.R.attr.src, R.attr.srcCompat };
    }
}
