// Stand-in for an ad SDK's internal ad key, so that the copied SDK code compiles; nothing in the app reaches it.
package adevents;

public class AdKey {
    public String id;
}
