// Stand-in for media3 internal track id generator, so that the copied SDK code compiles; nothing in the app reaches it.
package e1;

public class B_2 {}
