// Stand-in for DataStore internal read state Empty, so that the copied SDK code compiles; nothing in the app reaches it.
package datastore;

public class Empty extends ActivityRegistry<Object> {

}
