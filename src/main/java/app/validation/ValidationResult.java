package app.validation;

import androidx.room.RoomOpenHelper;

/** The result of a schema check, as Room's open helper takes it. */
public final class ValidationResult extends RoomOpenHelper.ValidationResult {
    public ValidationResult(boolean isValid, String expectedFoundMsg) {
        super(isValid, expectedFoundMsg);
    }
}
