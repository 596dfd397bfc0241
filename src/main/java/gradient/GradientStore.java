/*
 * A static map, filled once when the class loads, from a category's name string resource to its
 * icon drawable.
 */
package gradient;

import app.color.CategoryNames;

import com.telsaren.color.joy.R;

import java.util.HashMap;

/** The icon of each picture category, keyed by the category's name string. */
public final class GradientStore {
    /**
     * Only the four categories below have entries; a lookup for any other string id returns null.
     */
    public static final HashMap<Integer, Integer> resourceMap = new HashMap<>();

    static {
        resourceMap.put(R.string.category_animals, R.drawable.category_animals);
        resourceMap.put(R.string.category_flowers, R.drawable.category_flowers);
        resourceMap.put(R.string.category_mandala, R.drawable.category_mandala);
        resourceMap.put(R.string.category_places, R.drawable.category_places);
    }

    /** The type bit-mask of a category, which also serves as its stable item id. */
    public static long getStableId(Integer resId) {
        // Delegates to CategoryNames.typeIdOf, so the id and the type mask stay the same value.
        return CategoryNames.typeIdOf(resId);
    }
}
