// Stand-in for DataStore internal read state, so that the copied SDK code compiles; nothing in the app reaches it.
package datastore;

public abstract class ActivityRegistry<T> {
}
