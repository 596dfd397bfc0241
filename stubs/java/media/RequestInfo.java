// Stand-in for media3 internal load event info, so that the copied SDK code compiles; nothing in the app reaches it.
package media;

public class RequestInfo {}
