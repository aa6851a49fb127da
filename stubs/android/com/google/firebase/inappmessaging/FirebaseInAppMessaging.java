// Stand-in for Firebase In-App Messaging (not served by the Maven registry): no messages are fetched;
// dismiss(InAppMessage) calls the registered dismiss listeners as a dismissed message would.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging sInstance;

    private final List<FirebaseInAppMessagingDismissListener> mDismissListeners = new ArrayList<>();
    private boolean mMessagesSuppressed = false;

    private FirebaseInAppMessaging() {
    }

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInAppMessaging();
        }
        return sInstance;
    }

    public void addDismissListener(FirebaseInAppMessagingDismissListener listener) {
        mDismissListeners.add(listener);
    }

    public void setMessagesSuppressed(Boolean suppressed) {
        mMessagesSuppressed = suppressed;
    }

    public boolean areMessagesSuppressed() {
        return mMessagesSuppressed;
    }

    // Dismisses the given message: every registered dismiss listener is told.
    public void dismiss(InAppMessage message) {
        for (FirebaseInAppMessagingDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.messageDismissed(message);
        }
    }
}
