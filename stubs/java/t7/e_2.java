// Stand-in for kotlinx.coroutines internal flow, so that the copied SDK code compiles; nothing in the app reaches it.
package t7;

public interface e_2 {
  Object collect(f_2 c, kotlin.coroutines.Continuation<? super kotlin.Unit> k);
}
