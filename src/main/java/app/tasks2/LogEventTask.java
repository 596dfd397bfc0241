/*
 * A Runnable that switches on kind: only kind 15 does any work, and every kind afterwards posts
 * next to the main handler when one was given. Kind 15 runs its row delete inside a transaction
 * and then removes four files named from the picture id.
 */
package app.tasks2;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.data.db.CBDatabase;

import app.share.ShareManager;

/**
 * Kind 15 (run on ShareManager.executor, target = picture id): forgets the painting of one
 * picture, i.e. its CBPaintRecord row, its painting record file "seq", its own thumbnails
 * "thumb" and "thumb_small" and their shared copy "thumb_save". Then the follow-up runnable, if
 * any, is posted to the main thread.
 */
public final class LogEventTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Runnable next;

    public LogEventTask(int kind, Object target, Runnable next) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15: {
                String picId = (String) target;
                CBDatabase db = CBDatabase.getInstance(CBApp.context);
                // The key is bound as an argument rather than spliced into the SQL text.
                SupportSQLiteStatement statement = db.compileStatement("DELETE FROM `CBPaintRecord` WHERE `picKey` = ?");
                statement.bindString(1, picId);
                // The transaction commits only if setTransactionSuccessful is reached; an
                // exception in executeUpdateDelete rolls it back, propagates and skips the file
                // deletions below.
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    // SupportSQLiteStatement is Closeable, so close is declared to throw
                    // IOException; such a failure is ignored.
                    try {
                        statement.close();
                    } catch (java.io.IOException ignored) {
                    }
                }
                // File.delete returns false for a missing file, so a picture lacking some of these
                // files goes on without error.
                ShareManager.getThumbFile(picId, "seq").delete();
                ShareManager.getThumbFile(picId, "thumb").delete();
                ShareManager.getThumbFile(picId, "thumb_small").delete();
                ShareManager.getThumbFile(picId, "thumb_save").delete();
                break;
            }
            default:
                break;
        }
        // next runs only after the row and the files are gone, and it runs on the main thread.
        if (next != null) {
            ShareManager.mainHandler.post(next);
        }
    }
}
