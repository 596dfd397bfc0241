// Stand-in for the missing library base class of the copied mathutil.MathUtils, so that it compiles; nothing in the app reaches it.
package mathutil;

public class MathUtilsBase {
    public MathUtilsBase(int flags) {}
}
