/*
 * Base for frames that carry an integer flag set and a type code. The base serialises the flags
 * into JSON and prints them as four characters for type 1. Subclasses supply the database
 * lifecycle callbacks and the validation delegate.
 */
package app.core;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FrameBase {
	public int flags;
	public final int type;

	// Renders the four bytes of the value as characters, most significant first.
	public static String fourCcToString(int value) {
		StringBuilder builder = new StringBuilder();
		builder.append((char)(value >> 24 & 255));
		builder.append((char)(value >> 16 & 255));
		builder.append((char)(value >> 8 & 255));
		builder.append((char)(value & 255));
		return builder.toString();
	}

	/**
	 * Returns the top byte of the value; for example, 0x01020304 gives 1.
	 */
	public static int extractVersion(int value) {
		return value >> 24 & 255;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject object = new JSONObject();
		// The flags are written under the version key.
		object.put("fl.frame.version", this.flags);
		return object;
	}

	public void addFlag(int flag) {
		// Flags accumulate by OR, and nothing here clears a bit once it is set.
		this.flags = flag | this.flags;
	}

	public boolean hasFlag(int flag) {
		int current = this.flags;
		boolean result = false;
		// True only when every bit of the argument is set, so a flag of 0 always matches. For
		// example, with flags 0b0110, flag 0b0010 gives true and flag 0b0011 gives false.
		if ((flag & current) == flag) {
			result = true;
		}

		return result;
	}

	@Override
	public String toString() {
		switch(type) {
			case 1:
				return fourCcToString(this.flags);
			default:
				return super.toString();
		}
	}

	public FrameBase(int kind) {
		this.type = kind;
		// Every kind except 3 starts with flags set to 1; kind 3 starts at 0.
		switch(kind) {
			case 3:
				break;
			default:
				this.flags = 1;
		}
	}

	public FrameBase(int flags, int type) {
		this.type = type;
		this.flags = flags;
	}

	public abstract void begin(SupportSQLiteDatabase buffer);

	public abstract void end(SupportSQLiteDatabase buffer);

	public abstract void update(SupportSQLiteDatabase buffer);

	public abstract void finish(SupportSQLiteDatabase buffer);

	public abstract void reset(SupportSQLiteDatabase buffer);

	public abstract RoomOpenHelper.ValidationResult createDelegate(SupportSQLiteDatabase buffer);
}
