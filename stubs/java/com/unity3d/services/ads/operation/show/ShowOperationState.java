// Stand-in for Unity Ads internal show operation, so that the copied SDK code compiles; nothing in the app reaches it.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void a(ShowOperationState state) {}
}
