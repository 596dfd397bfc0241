// Stand-in for kotlinx.coroutines internal collector wrapper, so that the copied SDK code compiles; nothing in the app reaches it.
package t7;

public class a0_2 implements f_2 {
  public a0_2(f_2 c, kotlin.jvm.functions.Function2<?, ?, ?> f) {}
}
