/*
 * Receives FCM messages and registration tokens. Each message goes to the first handler that
 * claims it: KARTE's MessageHandler first, then ChannelIO for Channel pushes, and otherwise a
 * local notification for messages that carry a notification payload. That notification opens
 * SplashActivity with the message's "url" data value, and a settings flag read through
 * ASLLocalDataManager can turn it off. A new token is saved locally and passed to ChannelIO, and
 * also to KARTE when a KARTE app key is configured.
 */
package it.teltarex;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dordavel.channel.plugin.android.ChannelIO;

import io.karte.android.notifications.MessageHandler;
import io.karte.android.notifications.Notifications;

import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.model.api.app_info.AppInfo;

import java.util.Map;

public class AppFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "_" + AppFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseMessaging","onMessageReceived " + remoteMessage.getMessageId());

        // KARTE is asked first; when it returns true the message stops here, so neither Channel
        // nor local handling sees it.
        if (MessageHandler.handleMessage(this, remoteMessage)) {
            // Handle by KARTE.
            Log.d("FirebaseMessaging","KARTE");
            return;
        }
        Log.d("FirebaseMessaging","NOT KARTE");

        Map<String, String> remoteData = remoteMessage.getData();
        if (ChannelIO.isChannelPushNotification(remoteData)) {
            ChannelIO.receivePushNotification(getApplication(), remoteData);
        } else if (remoteMessage.getNotification() == null) {
            Log.d("FirebaseMessaging","Not foregraund");
        } else {
            //Filter on function
            AppInfo appInfo = ASLLocalDataManager.readAppInfo();
            // Each level is null-checked, so missing app info or settings leaves notifications on;
            // only an explicit Boolean true suppresses them, and the null check also keeps the
            // Boolean unboxing from throwing.
            if (appInfo != null && appInfo.getSettings() != null && appInfo.getSettings().getFunctionForegroundPushnotificationDisabled()!= null && appInfo.getSettings().getFunctionForegroundPushnotificationDisabled()) {
                return;
            }
            // The url comes from the data map and may be null or absent; sendNotification handles
            // both.
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getData().get("url"));
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageTitle FCM message title received.
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageTitle, String messageBody, String url) {
        String title = messageTitle;
        // A null or empty title falls back to the app name, and a null body becomes an empty
        // string, so the builder always gets text.
        if (title == null || title.length() == 0) title = getString(R.string.app_name);

        String body = messageBody;
        if (body == null) body = "";

        Intent intent = new Intent(this, SplashActivity.class);
        // The "url" extra is attached only when non-empty, so SplashActivity sees no extra at all
        // for a message without a link.
        if (url != null && url.length() > 0) {
            intent.putExtra("url", url);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one PendingIntent
        // whose extras are replaced by the latest message; FLAG_IMMUTABLE is the mutability
        // declaration that newer Android versions require.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.push_icon)
                .setColor(ContextCompat.getColor(this, R.color.colorPushIcon))
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setFullScreenIntent(null, true)
                .setContentIntent(pendingIntent);

        // From Android O, notifications need a channel; this id is the same resource
        // BaseApplication.createNotificationChannel uses to create it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.foreground_notification_channel_id);
            notificationBuilder.setChannelId(channelId);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * FCM registration tokenの更新
     */
    @Override
    public void onNewToken(final String token) {
        Log.d("FirebaseMessaging", String.format("onTokenRefresh token=%s", token));

        super.onNewToken(token);
        // The token is stored locally before it is forwarded, so the saved value is always the
        // latest refresh.
        ASLLocalDataManager.savePushToken(token);

        ChannelIO.initPushToken(token);
        // An empty karte_app_key means BaseApplication skipped KarteApp.setup, so registration
        // with KARTE is skipped to match.
        if (!getString(R.string.karte_app_key).equals("")) {
            Notifications.registerFCMToken(token);
        }
    }
}
