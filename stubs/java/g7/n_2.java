// Stand-in for kotlinx.coroutines internal function, so that the copied SDK code compiles; nothing in the app reaches it.
package g7;

public interface n_2 {}
