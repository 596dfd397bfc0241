// Stand-in for Firebase Messaging internal intent request, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.firebase.messaging;

public class A_2 {
    public android.content.Intent a;
    public Result b;

    public static final class Result {
        public boolean trySetResult(Object result) { return false; }
    }
}
