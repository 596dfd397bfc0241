// Stand-in for Firebase components internal marker, so that the copied SDK code compiles; nothing in the app reaches it.
package component;

public interface MarkerInterface {
}
