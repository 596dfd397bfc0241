/*
 * Builds a JSON record holding one int. Kind 0 writes it under an error-count key, and every other
 * kind writes it under an orientation key.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppEventRecord extends JsonBase {

   public final int kind;
   public final int value;


   public AppEventRecord(int value, int kind) {
      super(0);
      this.kind = kind;
      int result;
      // Only kind 1 clamps negatives. Value -3 with kind 1 stores 0, while -3 with kind 0 or 2
      // stays -3.
      switch(kind) {
      case 0:
         result = value;
         break;
      case 1:
         result = value;
         if(value < 0) {
            result = 0;
         }
         break;
      default:
         result = value;
      }

      this.value = result;
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      JSONObject object;
      switch(this.kind) {
      case 0:
         // Starts from the base record's JSON and adds the single key chosen by kind.
         object = super.toJson();
         object.put("fl.error.count", this.value);
         break;
      default:
         object = super.toJson();
         object.put("fl.app.orientation", this.value);
      }

      return object;
   }
}
