/*
 * Opens the "url" value of a dismissed Firebase in-app message in WebActivity, launched from the
 * current MainActivity. BaseApplication registers this listener with FirebaseInAppMessaging at
 * startup. messageDismissed finds the url in the message data and passes it to showWebView.
 * showWebView builds the WebActivity intent and plays the modal open animation.
 */
package it.teltarex;

import android.content.Intent;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener;
import com.google.firebase.inappmessaging.model.InAppMessage;

import java.util.Map;

public class ASLFirebaseInAppMessagingDismissListener implements FirebaseInAppMessagingDismissListener {
    private static final String TAG = "_" + ASLFirebaseInAppMessagingDismissListener.class.getSimpleName();

    /**
     * Called when an in-app message has been dismissed
     *
     * @param inAppMessage the in-app message which has been dismissed
     **/
    @Override
    public void messageDismissed(InAppMessage inAppMessage) {
        Map<String, String> data = inAppMessage.getData();
        // Only the exact key "url" matches, and map keys are unique, so one dismissal starts at
        // most one WebActivity; a message without that key opens nothing.
        for (String key : data.keySet()) {
            if (key.equals("url")) {
                String url = data.get(key);
                showWebView(url);
            }
        }
    }

    /**
     * Show general WebView.
     */
    private void showWebView(String url) {
        MainActivity mainActivity = MainActivity.getMainActivity();
        // Without a MainActivity there is no context to start from, so the dismissal is silently
        // ignored.
        if (mainActivity == null) return;
        Intent intent = new Intent(mainActivity, WebActivity.class);
        intent.putExtra("title","");
        intent.putExtra("url", url);
        intent.putExtra("articleKey", "");
        intent.putExtra("backButtonVisibility",true);
        intent.putExtra("shareButtonVisibility",true);
        intent.putExtra("bookmarkButtonVisibility",true);
        intent.putExtra("logoImageVisibility",false);
        // The extra keys and their spelling match the ones PromotionActivity sends to the same
        // WebActivity.
        intent.putExtra("closeButtnVisibility",true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainActivity.startActivity(intent);
        mainActivity.overridePendingTransition(R.anim.modal_open_enter, R.anim.modal_open_exit);
    }
}
