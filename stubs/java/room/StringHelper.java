// Stand-in for an SDK internal string helper, so that the copied SDK code compiles; nothing in the app reaches it.
package room;

public class StringHelper {
    public static String appendAndBuild(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
