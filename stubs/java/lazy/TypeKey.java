// Stand-in for Firebase components internal qualified type key, so that the copied SDK code compiles; nothing in the app reaches it.
package lazy;

public final class TypeKey {
    public TypeKey(Class qualifier, Class type) {}
}
