// Stand-in for Flurry internal metadata repo, so that the copied SDK code compiles; nothing in the app reaches it.
package A3;

public class m0_2 {}
