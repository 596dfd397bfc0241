/*
 * Compares a table's expected schema with the one found in the database by wrapping Room's
 * TableInfo. The four-argument constructor unwraps the app's column, foreign key and index
 * wrappers into Room's own types, and read builds the actual schema from the open database. equals
 * and hashCode then delegate to TableInfo, so two schemas match exactly when Room considers their
 * TableInfo equal.
 */
package app.table;

import androidx.room.util.TableInfo;

import app.sql.SqlDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A table's schema, expected (built from ColumnInfo, ForeignKey and IndexInfo) or read from the database. */
public final class TableSchema {
    public final TableInfo info;

    public TableSchema(TableInfo info) {
        this.info = info;
    }

    public TableSchema(String name, Map<String, ColumnInfo> columns, Set<ForeignKey> foreignKeys, Set<IndexInfo> indices) {
        Map<String, TableInfo.Column> c = new HashMap<>();
        for (Map.Entry<String, ColumnInfo> e : columns.entrySet()) c.put(e.getKey(), e.getValue().column);
        Set<TableInfo.ForeignKey> f = new HashSet<>();
        for (ForeignKey k : foreignKeys) f.add(k.key);
        Set<TableInfo.Index> x = new HashSet<>();
        for (IndexInfo i : indices) x.add(i.index);
        this.info = new TableInfo(name, c, f, x);
    }

    public static TableSchema read(SqlDatabase db, String name) {
        return new TableSchema(TableInfo.read(db.db, name));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TableSchema && this.info.equals(((TableSchema) o).info);
    }

    @Override
    public int hashCode() {
        return this.info.hashCode();
    }

    @Override
    public String toString() {
        // This returns TableInfo's text, which lists the name, columns, keys and indices and so
        // can show where two schemas differ.
        return this.info.toString();
    }
}
