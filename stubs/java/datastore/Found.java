// Stand-in for DataStore internal read state Found, so that the copied SDK code compiles; nothing in the app reaches it.
package datastore;

public class Found extends ActivityRegistry<Object> {
    public Object value;
}
