// Stand-in for media3 internal player release lock, so that the copied SDK code compiles; nothing in the app reaches it.
package q0;

public class e_2 {}
