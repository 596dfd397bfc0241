/*
 * Declares a single constant, defaultValue, which is zero.
 */
package app.share;

import java.util.ArrayList;

public abstract class ShareDefaults {

    public static final int defaultValue = 0;

    static {
        new ArrayList();
    }

}
