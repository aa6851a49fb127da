// Stand-in for Firebase Cloud Messaging (not served by the Maven registry): there is no FCM here,
// so subscribing and fetching a token fail with an exception saying so.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging sInstance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(notAvailable());
    }

    public Task<String> getToken() {
        return Tasks.forException(notAvailable());
    }

    private static IOException notAvailable() {
        return new IOException("SERVICE_NOT_AVAILABLE: Firebase Cloud Messaging is not available in this build (stand-in)");
    }
}
