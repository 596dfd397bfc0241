// Stand-in for Amazon APS (closed ad SDK): which MRAID policy the SDK follows.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
