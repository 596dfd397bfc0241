// Stand-in for an obfuscated androidx.transition internal, so that the copied code in AnimEndListener compiles; nothing in the app reaches it.
package androidx.transition;

public class u_2 {
    public void end() {}
}
