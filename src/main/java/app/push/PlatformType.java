package app.push;

/**
 * getNumber returns the explicit value, not ordinal(), so reordering the constants keeps the
 * numbers. 0 is the unknown OS.
 */
public enum PlatformType {
    /**
     * <code>UNKNOWN_OS = 0;</code>
     */
    UNKNOWN_OS(0),
    /**
     * <code>ANDROID = 1;</code>
     */
    ANDROID(1),
    /**
     * <code>IOS = 2;</code>
     */
    IOS(2),
    /**
     * <code>WEB = 3;</code>
     */
    WEB(3),

    ;

    public final int number;

    private PlatformType(int value) {
        this.number = value;
    }

    /**
     * @return The number of this enum constant.
     */
    public final int getNumber() {
        return number;
    }
}
