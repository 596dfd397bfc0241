/*
 * Holds a parameter map and an enabled flag; toString joins the map's text and the flag with no
 * separator.
 */
package app.core;

import java.util.Map;

public final class ConfigState {

   public Map params;
   public boolean enabled;


   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.params);
      builder.append(this.enabled);
      return builder.toString();
   }
}
