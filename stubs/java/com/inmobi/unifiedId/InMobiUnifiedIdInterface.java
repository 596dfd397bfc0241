// Stand-in for InMobi SDK unified id callback, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
