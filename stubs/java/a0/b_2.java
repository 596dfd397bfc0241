// Stand-in for an SDK internal session type, so that the copied SDK code compiles; nothing in the app reaches it.
package a0;

public class b_2 {
    public void d(e_2 session, Long timeoutMs) {}
}
