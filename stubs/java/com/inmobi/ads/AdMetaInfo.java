// Stand-in for InMobi SDK ad meta info, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.ads;

public class AdMetaInfo {
}
