// Stand-in for Firebase internal analytics connector, so that the copied SDK code compiles; nothing in the app reaches it.
package analytics;

public interface FirebaseAnalyticsHost {}
