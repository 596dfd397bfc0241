/*
 * Holds an integer id and a Bundle of data in two final fields.
 */
package app.core;

import android.os.Bundle;

public final class PendingEvent {
    public final int id;
    public final Bundle data;

    public PendingEvent(int id, Bundle data) {
        this.id = id;
        this.data = data;
    }
}
