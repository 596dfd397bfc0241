/*
 * done is the first key, so every unfinished group sorts before every finished one, and index
 * breaks ties. For example, (done,1), (open,5), (open,2) sorts to open 2, open 5, done 1.
 */
package sorting;

import java.util.Comparator;

import palette.ColorGroup;

/** Orders palette groups: unfinished before finished, then by group index. */
public final class ComparatorByIndex implements Comparator<ColorGroup> {
    public final int kind;

    public ComparatorByIndex(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ColorGroup a, ColorGroup b) {
        if (a.done != b.done) return a.done ? 1 : -1;
        return Integer.compare(a.index, b.index);
    }
}
