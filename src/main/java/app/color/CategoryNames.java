/*
 * Maps a category name resource to a type bit-mask whose bit positions follow the order of resIds,
 * so reordering that list changes every mask.
 */
package app.color;

import com.telsaren.color.joy.R;

import java.util.Arrays;
import java.util.List;

/** The picture categories by their name strings, and the CBPicture type bit-mask of each. */
public final class CategoryNames {
    /** The category names, in card order. */
    public static final List<Integer> resIds = Arrays.asList(R.string.category_animals, R.string.category_flowers, R.string.category_mandala, R.string.category_places);
    /** The home tab labels: all pictures, then each category. */
    public static final List<Integer> labelResIds = Arrays.asList(R.string.category_all, R.string.category_animals, R.string.category_flowers, R.string.category_mandala, R.string.category_places);

    /** The type bit-mask of a category name: bit i for resIds[i], every bit for "all", else 0. */
    public static long typeIdOf(int resId) {
        if (resId == R.string.category_all) {
            // With four categories this is (1 << 4) - 1 = 15, bits 0 to 3 set.
            return (1L << resIds.size()) - 1;
        }
        int index = resIds.indexOf(resId);
        // Example: flowers at index 1 gives 1 << 1 = 2; an id not in resIds gives 0.
        return index < 0 ? 0 : 1L << index;
    }
}
