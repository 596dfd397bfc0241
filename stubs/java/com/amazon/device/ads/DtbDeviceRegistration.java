// Stand-in for Amazon APS internal device registration, so that the copied SDK code compiles; nothing in the app reaches it.
package com.amazon.device.ads;

public class DtbDeviceRegistration {
    public static void a() {}
}
