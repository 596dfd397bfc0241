// Stand-in for media3 internal extractor output, so that the copied SDK code compiles; nothing in the app reaches it.
package C0;

public interface q_2 {}
