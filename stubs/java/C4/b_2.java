// Stand-in for AndroidX internal loader, so that the copied SDK code compiles; nothing in the app reaches it.
package C4;

public class b_2 {}
