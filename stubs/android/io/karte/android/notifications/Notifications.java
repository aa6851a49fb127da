// Stand-in for the KARTE SDK v2 Notifications (not served by the Maven registry): the token is not sent anywhere.
package io.karte.android.notifications;

public class Notifications {
    private Notifications() {
    }

    public static void registerFCMToken(String token) {
    }
}
