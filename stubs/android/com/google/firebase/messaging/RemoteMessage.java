// Stand-in for the Firebase RemoteMessage (not served by the Maven registry): built directly from
// an id, a data map and, optionally, a notification title and body.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final String mMessageId;
    private final Map<String, String> mData;
    private final Notification mNotification;

    public static class Notification {
        private final String mTitle;
        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }

    // A data-only message (getNotification() returns null).
    public RemoteMessage(String messageId, Map<String, String> data) {
        mMessageId = messageId;
        mData = data;
        mNotification = null;
    }

    // A message with a notification part.
    public RemoteMessage(String messageId, Map<String, String> data, String title, String body) {
        mMessageId = messageId;
        mData = data;
        mNotification = new Notification(title, body);
    }

    public String getMessageId() {
        return mMessageId;
    }

    public Map<String, String> getData() {
        return mData;
    }

    public Notification getNotification() {
        return mNotification;
    }
}
