// Stand-in for Flurry internal channel event, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ChannelEvent {
}
