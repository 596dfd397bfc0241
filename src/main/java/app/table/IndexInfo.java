/*
 * Wraps one TableInfo.Index for TableSchema.
 */
package app.table;

import androidx.room.util.TableInfo;

import java.util.List;

/** One expected index of a table, as Room's TableInfo.Index; null orders mean ascending. */
public final class IndexInfo {
    public final TableInfo.Index index;

    public IndexInfo(String name, boolean unique, List<String> columns, List<String> orders) {
        // Null orders select the constructor without orders; otherwise the list gives one sort
        // order per column.
        this.index = orders == null ? new TableInfo.Index(name, unique, columns) : new TableInfo.Index(name, unique, columns, orders);
    }
}
