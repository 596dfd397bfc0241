// Stand-in for Amazon APS, so that the copied SDK code compiles; nothing in the app reaches it.
package com.amazon.aps.ads;

public class ApsAd {
}
