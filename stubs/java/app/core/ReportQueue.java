// Stand-in for Flurry internal report queue, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ReportQueue extends ThreadPool {
}
