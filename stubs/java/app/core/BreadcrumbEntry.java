// Stand-in for Flurry internal breadcrumb entry, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class BreadcrumbEntry {
    public String text;
    public long timestamp;
}
