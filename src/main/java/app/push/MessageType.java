package app.push;

/**
 * getNumber returns the explicit value, not ordinal(), so reordering constants or adding new ones
 * keeps the existing numbers.
 */
public enum MessageType {
    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>DATA_MESSAGE = 1;</code>
     */
    DATA_MESSAGE(1),
    /**
     * <code>TOPIC = 2;</code>
     */
    TOPIC(2),
    /**
     * <code>DISPLAY_NOTIFICATION = 3;</code>
     */
    DISPLAY_NOTIFICATION(3),

    ;

    public final int number;

    private MessageType(int value) {
        this.number = value;
    }

    /**
     * @return The number of this enum constant.
     */
    public final int getNumber() {
        return number;
    }
}
