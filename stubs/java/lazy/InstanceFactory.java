// Stand-in for Firebase components internal factory, so that the copied SDK code compiles; nothing in the app reaches it.
package lazy;

import app.picture.dao.InstanceSource;

public interface InstanceFactory {
    Object create(InstanceSource container);
}
