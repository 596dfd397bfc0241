// Stand-in for DataStore internal corruption handler, so that the copied SDK code compiles; nothing in the app reaches it.
package storage;

public interface CorruptionRecovery {
    Object apply(CorruptionError error);
}
