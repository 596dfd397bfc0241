// Stand-in for Firebase Remote Config interop rollouts state, so that the copied SDK code compiles; nothing in the app reaches it.
package rollouts;

import java.util.Set;

public abstract class RolloutsState {
    public Set rolloutAssignments;
}
