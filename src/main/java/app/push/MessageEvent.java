package app.push;

/**
 * getNumber returns the explicit value, not ordinal(), so reordering the constants keeps the
 * numbers. 0 is the unknown case.
 */
public enum MessageEvent {
    /**
     * <code>UNKNOWN_EVENT = 0;</code>
     */
    UNKNOWN_EVENT(0),
    /**
     * <code>MESSAGE_DELIVERED = 1;</code>
     */
    MESSAGE_DELIVERED(1),
    /**
     * <code>MESSAGE_OPEN = 2;</code>
     */
    MESSAGE_OPEN(2);


    public final int number;

    private MessageEvent(int value) {
        this.number = value;
    }

    /**
     * @return The number of this enum constant.
     */
    public final int getNumber() {
        return number;
    }
}
