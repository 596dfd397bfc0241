// Stand-in for kotlinx.coroutines internal suspend lambda, so that the copied SDK code compiles; nothing in the app reaches it.
package Z6;

public interface h {}
