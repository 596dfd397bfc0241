// Stand-in for Glide internal bitmap pool, so that the copied SDK code compiles; nothing in the app reaches it.
package y2;

public interface a_2 {}
