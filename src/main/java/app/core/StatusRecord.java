/*
 * Immutable holder pairing a name, an enabled flag, an integer level and a change listener, all
 * fixed at construction.
 */
package app.core;

public final class StatusRecord {
    public final int level;
    public final String name;
    public final boolean enabled;
    public final ChangeListener listener;

    public StatusRecord(String name, boolean enabled, int level, ChangeListener listener) {
        this.name = name;
        this.enabled = enabled;
        this.level = level;
        this.listener = listener;
    }
}
