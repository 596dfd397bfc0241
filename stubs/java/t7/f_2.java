// Stand-in for kotlinx.coroutines internal flow collector, so that the copied SDK code compiles; nothing in the app reaches it.
package t7;

public interface f_2 {}
