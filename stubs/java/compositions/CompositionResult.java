// Stand-in for Lottie internal composition result, so that the copied SDK code compiles; nothing in the app reaches it.
package compositions;

public class CompositionResult {
    public Object value;
}
