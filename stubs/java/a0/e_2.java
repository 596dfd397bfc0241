// Stand-in for an SDK internal session type, so that the copied SDK code compiles; nothing in the app reaches it.
package a0;

public class e_2 {
}
