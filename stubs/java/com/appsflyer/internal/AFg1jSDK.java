// Stand-in for AppsFlyer internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.appsflyer.internal;

public class AFg1jSDK {
    public static void a(AFg1jSDK target) {}
}
