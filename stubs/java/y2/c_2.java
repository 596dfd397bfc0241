// Stand-in for Glide internal grouped-map entry, so that the copied SDK code compiles; nothing in the app reaches it.
package y2;

import java.util.ArrayList;

public class c_2 {
  public y2.h a;
  public ArrayList<Object> b;
  public c_2 c = this, d = this;

  public c_2(y2.h a) { this.a = a; }
}
