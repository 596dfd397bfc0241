// Stand-in for DataStore internal read state ReadFailure, so that the copied SDK code compiles; nothing in the app reaches it.
package datastore;

public class ReadFailure extends ActivityRegistry<Object> {
    public Throwable error;
}
