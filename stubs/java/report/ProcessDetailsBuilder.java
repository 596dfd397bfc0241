// Stand-in for Crashlytics report internal process details builder, so that the copied SDK code compiles; nothing in the app reaches it.
package report;

public final class ProcessDetailsBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
    public byte setFlags;

    /**
     * Copies only pid; the real builder copies every field.
     */
    public ProcessDetailsImpl build() {
        ProcessDetailsImpl details = new ProcessDetailsImpl();
        details.pid = pid;
        return details;
    }
}
