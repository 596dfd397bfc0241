// Stand-in for an ad SDK's internal request holder, so that the copied SDK code compiles; nothing in the app reaches it.
package holders;

public class RequestHolder {
    public Object obj;
    public Object kind;
    public Object value;
}
