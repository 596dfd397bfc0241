// Stand-in for DataStore internal read state Missing, so that the copied SDK code compiles; nothing in the app reaches it.
package datastore;

public class Missing extends ActivityRegistry<Object> {

}
