// Stand-in for Glide's package-private disk-cache write-lock pool, so that the copied SDK code compiles; nothing in the app reaches it.
package com.bumptech.glide;

import app.diskcache.WriteLock;

public class d_2 {
    /**
     * Always new; Glide reuses pooled locks.
     */
    public WriteLock a() {
        return new WriteLock();
    }
}
