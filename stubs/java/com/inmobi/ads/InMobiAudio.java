// Stand-in for InMobi SDK audio ad, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.ads;

public class InMobiAudio {
}
