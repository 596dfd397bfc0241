// Stand-in for Glide internal options, so that the copied SDK code compiles; nothing in the app reaches it.
package u2;

public class h {}
