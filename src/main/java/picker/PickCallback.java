/*
 * A two-method listener with no default methods, so implementers must provide both.
 */
package picker;

/** Told when a picture pick is started or cancelled. */
public interface PickCallback {
   void onPickCancelled();

   void onPickStarted();
}
