/*
 * Two requests are equal exactly when their codes match, so a probe built with just the code finds
 * or removes the stored request in a list.
 */
package permission;

/** A pending runtime-permission request: its code and whom to tell when it is granted. */
public final class PermissionRequest {
   public int requestCode;
   public PermissionHelper.Callback callback;

   @Override
   public boolean equals(Object o) {
      return o instanceof PermissionRequest && ((PermissionRequest)o).requestCode == this.requestCode;
   }

   @Override
   public int hashCode() {
      return this.requestCode;
   }
}
