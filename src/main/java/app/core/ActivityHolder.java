/*
 * Holds an owner object together with an int value type, both set once in the constructor and
 * never reassigned.
 */
package app.core;

import android.app.Activity;

public final class ActivityHolder {

   public final Object owner;
   public final int valueType;


   public ActivityHolder(Object owner, int valueType) {
      this.valueType = valueType;
      this.owner = owner;
   }

   private void release() {}

   private void attachActivity(Activity activity) {}
}
