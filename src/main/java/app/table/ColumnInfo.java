/*
 * Wraps one TableInfo.Column built from its arguments, reordered to fit Room's constructor, which
 * takes them in a different order from this one.
 */
package app.table;

import androidx.room.util.TableInfo;

/** One expected column of a table, as Room's TableInfo.Column. */
public final class ColumnInfo {
    public final TableInfo.Column column;

    public ColumnInfo(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
