// Stand-in for an SDK internal type that a proxy forwards to, so that the copied SDK code compiles; nothing in the app reaches it.
package app.reflect;

public class Target {
}
