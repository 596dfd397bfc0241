// Stand-in for Glide internal poolable key, so that the copied SDK code compiles; nothing in the app reaches it.
package y2;

public interface h {
  void a();
}
