// Stand-in for Firebase components internal container, so that the copied SDK code compiles; nothing in the app reaches it.
package app.picture.dao;

import lazy.TypeKey;

public interface InstanceSource {
    Object get(TypeKey key);
}
