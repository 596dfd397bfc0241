// Stand-in for Flurry internal JSON frame base (the frame side of FrameBase, whose Room delegate methods it leaves empty), so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class JsonBase extends FrameBase {
    public JsonBase(int kind) {
        super(kind);
    }

    @Override
    public void begin(SupportSQLiteDatabase buffer) {}

    @Override
    public void end(SupportSQLiteDatabase buffer) {}

    @Override
    public void update(SupportSQLiteDatabase buffer) {}

    @Override
    public void finish(SupportSQLiteDatabase buffer) {}

    @Override
    public void reset(SupportSQLiteDatabase buffer) {}

    @Override
    public RoomOpenHelper.ValidationResult createDelegate(SupportSQLiteDatabase buffer) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
