// Stand-in for datatransport internal alarm receiver, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static void a() {}
}
