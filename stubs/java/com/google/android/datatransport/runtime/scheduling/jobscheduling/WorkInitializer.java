// Stand-in for datatransport internal work initializer, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {
    public static void b(WorkInitializer initializer) {}
}
