// Stand-in for Amazon APS's AdMob custom-event adapter (closed ad SDK): only its class is named, as the key of request extras.
package com.amazon.admob_adapter;

public class APSAdMobCustomEvent {
}
