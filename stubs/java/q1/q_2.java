// Stand-in for WorkManager internal Room database, so that the copied SDK code compiles; nothing in the app reaches it.
package q1;

public abstract class q_2 extends androidx.room.RoomDatabase {
  public void b() {}

  /**
   * Always null; Room returns a cursor.
   */
  public android.database.Cursor k(r_2 q) { return null; }
}
