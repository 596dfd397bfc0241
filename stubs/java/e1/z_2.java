// Stand-in for media3 internal TS extractor, so that the copied SDK code compiles; nothing in the app reaches it.
package e1;

public class z_2 {
  public final android.util.SparseArray<Object> e = new android.util.SparseArray<>();
  public int k;
}
