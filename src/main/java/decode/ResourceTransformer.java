/*
 * A Glide Key that maps one Resource to another, given a Context and two ints.
 */
package decode;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformer extends Key {
    Resource transform(Context context, Resource resource, int i, int i2);
}
