// Stand-in for Flurry internal SDK core, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class SdkCore {
    public final Reporting reporting = new Reporting();

    public static SdkCore getInstance() { return new SdkCore(); }

    public static class Reporting {
        public final AtomicBoolean active = new AtomicBoolean();
    }
}
