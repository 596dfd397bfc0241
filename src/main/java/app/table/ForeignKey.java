/*
 * Wraps one TableInfo.ForeignKey for TableSchema, passing the referenced table, the delete and
 * update actions and the paired column lists straight through.
 */
package app.table;

import androidx.room.util.TableInfo;

import java.util.List;

/** One expected foreign key of a table, as Room's TableInfo.ForeignKey. */
public final class ForeignKey {
    public final TableInfo.ForeignKey key;

    public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
        this.key = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
    }
}
