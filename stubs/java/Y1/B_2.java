// Stand-in for AndroidX internal callback, so that the copied SDK code compiles; nothing in the app reaches it.
package Y1;

public class B_2 {}
