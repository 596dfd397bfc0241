// Stand-in for Facebook Audience Network (closed ad SDK): any ad, so that the copied SDK code compiles; no ad ever loads.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
