// Stand-in for media3 internal media period id, so that the copied SDK code compiles; nothing in the app reaches it.
package media;

public class SessionKey {}
