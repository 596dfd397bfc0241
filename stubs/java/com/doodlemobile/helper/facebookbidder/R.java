// Stand-in for the resource ids of the Doodle Mobile ads helper's Facebook-bidder module (closed): the module's layout is not packaged, so nothing inflates it.
package com.doodlemobile.helper.facebookbidder;

public final class R {
    public static final class layout {
        public static int doodleads_admob;
    }

    public static final class id {
        public static int adContainerBottom;
        public static int adContainerTop;
    }
}
