// Stand-in for WorkManager internal database callback, so that the copied SDK code compiles; nothing in the app reaches it.
package app.data;

import app.sql.SqlDatabase;

public abstract class LogEventTask {
    public void onCreate(SqlDatabase db) {}
    public void onOpen(SqlDatabase db) {}
}
