/*
 * Creates NotificationChannel objects for BaseApplication's Android O and later branch; both
 * methods are annotated as requiring API 26.
 */
package it.teltarex;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

final class NotificationChannelHelper {

    @RequiresApi(api = Build.VERSION_CODES.O)
    static void prepare() {}

    @RequiresApi(api = Build.VERSION_CODES.O)
    static NotificationChannel createChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }
}
