/*
 * Builds a JSON record from the base record's fields plus an event count and a flag for whether
 * the event set is complete.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventCountRecord extends JsonBase {

   public final int count;
   public final boolean complete;


   public EventCountRecord(int count, boolean complete) {
      super(0);
      this.count = count;
      this.complete = complete;
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      // JSONObject.put replaces any same-named key already set by the base.
      JSONObject object = super.toJson();
      object.put("fl.event.count", this.count);
      object.put("fl.event.set.complete", this.complete);
      return object;
   }
}
