// Stand-in for Flurry internal payload dispatcher, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class PayloadData extends Dispatcher {
}
