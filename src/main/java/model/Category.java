/*
 * An immutable value holding a category's display name, type mask and icon, as published when a
 * category is tapped.
 */
package model;

/** A picture category: its name, the CBPicture type bit-mask and its icon resource. */
public class Category {
    public final String name;
    public final long mask;
    public final int res;

    public Category(String name, long mask, int res) {
        this.name = name;
        this.mask = mask;
        this.res = res;
    }
}
