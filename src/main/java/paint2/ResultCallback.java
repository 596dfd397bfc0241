/*
 * Callback that receives a result object tagged with an integer type.
 */
package paint2;

public interface ResultCallback {
    void onResult(int type, Object result);
}
