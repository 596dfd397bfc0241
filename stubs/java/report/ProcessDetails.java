// Stand-in for Crashlytics report internal process details, so that the copied SDK code compiles; nothing in the app reaches it.
package report;

public abstract class ProcessDetails {
}
