// Stand-in for Unity Ads internal store API, so that the copied SDK code compiles; nothing in the app reaches it.
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(int id, String data) {}
}
