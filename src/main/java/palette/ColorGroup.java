/*
 * Holds one palette colour with its regions in swatches. done is not kept up to date on its own:
 * prepare recomputes it from the swatches and must be called after their sequenced flags change.
 */
package palette;

import java.util.ArrayList;

/** One palette colour and its regions. */
public final class ColorGroup {
    public int index;
    /** The same index under GameActivity's name, set with it. */
    public int groupId;
    /** The same colour under PaletteAdapter's name, set with it. */
    public int paletteColor;
    /** Cleared by the loader on a new group. */
    public boolean flagged;
    public int color;
    public ArrayList<ColorSwatch> swatches = new ArrayList<>();
    public ArrayList<Integer> numbers = new ArrayList<>();
    public ArrayList<Integer> textSizes = new ArrayList<>();
    /** Every region of the colour is painted. */
    public boolean done;
    /** Moved to the end of the palette after completion. */
    public boolean highlighted;
    public boolean isAddItem;

    /** Sets done from the regions' painted state; the palette sorts finished groups last. */
    public void prepare() {
        done = isReady();
    }

    /**
     * True only when every swatch is sequenced, so a group with no swatches counts as ready.
     */
    public boolean isReady() {
        for (ColorSwatch s : swatches) {
            if (!s.sequenced) return false;
        }
        return true;
    }
}
