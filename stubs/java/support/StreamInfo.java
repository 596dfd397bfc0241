// Stand-in for a library's internal pair of a stream's info, so that the copied SDK code compiles; nothing in the app reaches it.
package support;

public class StreamInfo {
    public Object second;
}
