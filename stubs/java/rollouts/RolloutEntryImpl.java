// Stand-in for Firebase Remote Config interop rollout assignment value, so that the copied SDK code compiles; nothing in the app reaches it.
package rollouts;

public final class RolloutEntryImpl {
    public String rolloutId;
    public String parameterKey;
    public String parameterValue;
    public String variantId;
    public long templateVersion;
}
