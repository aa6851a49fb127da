// Stand-in for the Firebase In-App Messaging dismiss listener (not served by the Maven registry).
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDismissListener {
    void messageDismissed(InAppMessage inAppMessage);
}
