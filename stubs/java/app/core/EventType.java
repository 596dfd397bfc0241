// Stand-in for Flurry internal frame type, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public enum EventType {
    ANALYTICS_EVENT,
    ANALYTICS_ERROR,
    USER_PROPERTY,
    SESSION_PROPERTIES_PARAMS,
    ORIGIN_ATTRIBUTE,
    FLUSH_FRAME
}
