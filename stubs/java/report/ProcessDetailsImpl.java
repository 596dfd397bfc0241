// Stand-in for Crashlytics report internal process details value, so that the copied SDK code compiles; nothing in the app reaches it.
package report;

public final class ProcessDetailsImpl extends ProcessDetails {
    public int pid;
}
