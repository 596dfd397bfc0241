// Stand-in for media3 internal timestamp adjuster, so that the copied SDK code compiles; nothing in the app reaches it.
package m0;

public class r_2 {}
