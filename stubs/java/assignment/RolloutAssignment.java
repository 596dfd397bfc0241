// Stand-in for Crashlytics internal rollout assignment, so that the copied SDK code compiles; nothing in the app reaches it.
package assignment;

public final class RolloutAssignment {
    public RolloutAssignment(String rolloutId, String parameterKey, String parameterValue, String variantId, long templateVersion) {}
}
