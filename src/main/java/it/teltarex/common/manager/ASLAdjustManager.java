/*
 * Forwards conversion events to the Adjust SDK by event token. Only sendEventWithToken does
 * anything; the other three methods have empty bodies.
 */
package it.teltarex.common.manager;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import it.teltarex.BaseApplication;
import it.teltarex.R;

public class ASLAdjustManager {
    private static final String TAG = "_ASLAdjustManager";

    // No-op
    public static void onChatCreatedWithChatId(String chatId) {
    }

    // No-op
    public static void onPopupDataReceivedWithEvent(String event) {
    }

    // No-op
    public static void onUrlClickedWithUrl(String url) {
    }

    // トークンを指定
    public static void sendEventWithToken(String token) {
        Context context = BaseApplication.getInstance();
        String adjustToken = context.getString(R.string.ASLInfo_Adjust_AppToken);
        // When the Adjust app token resource is empty, no event is sent for any token.
        if (adjustToken.length() == 0) {
            return;
        }

        if (token == null) {
            return;
        }

        if (token.length() == 0) {
            return;
        }
        Adjust.trackEvent(new AdjustEvent(token));
    }
}
