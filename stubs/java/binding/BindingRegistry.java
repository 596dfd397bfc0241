// Stand-in for Flurry internal upload binding map, so that the copied SDK code compiles; nothing in the app reaches it.
package binding;

public class BindingRegistry {
    public Object bindings = new java.util.HashMap();

    public BindingRegistry(int kind) {}
}
