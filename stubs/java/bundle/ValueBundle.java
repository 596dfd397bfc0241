// Stand-in for Firebase internal component-factory value bundle, so that the copied SDK code compiles; nothing in the app reaches it.
package bundle;

public class ValueBundle {
    public Object first, second, third, fourth, fifth, sixth, seventh;
}
