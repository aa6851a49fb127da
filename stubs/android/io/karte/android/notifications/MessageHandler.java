// Stand-in for the KARTE SDK v2 push MessageHandler (not served by the Maven registry): recognises
// KARTE pushes (data "krt_push_notification" = "true") and takes them without showing anything.
package io.karte.android.notifications;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class MessageHandler {
    private MessageHandler() {
    }

    public static boolean handleMessage(Context context, RemoteMessage message) {
        return "true".equals(message.getData().get("krt_push_notification"));
    }
}
