// Stand-in for Firebase Cloud Messaging's RemoteMessage (closed SDK, not on Maven Central):
// a data message as a map of strings.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return this.data;
    }
}
