// Stand-in for emoji2 internal emoji metadata, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.emoji2.text;

public class k_2 {
  public int c;

  public k_2() {}

  public k_2(Object repo, int index) {}

  public Item b() { return new Item(); }

  public static class Item extends view.MetadataItem {
    public int a;
    public Object d;

    public int a(int o) { return 0; }
  }
}
