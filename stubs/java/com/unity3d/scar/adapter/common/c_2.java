// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): the callback handed to each loader, so that the copied SDK code compiles; nothing in the app reaches it.
package com.unity3d.scar.adapter.common;

public class c_2 {
}
