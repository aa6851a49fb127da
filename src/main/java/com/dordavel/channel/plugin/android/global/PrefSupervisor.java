/*
 * Reads and writes the SDK's private SharedPreferences file: the session JWT, the popup-alarm flag
 * and the translate option, each under its own key. Writes use apply, so they are saved in the
 * background, while a read right after already sees the new value in memory.
 */
package com.dordavel.channel.plugin.android.global;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public class PrefSupervisor {

    private static final String PREF_NAME = "ch_plugin_pref";

    private static final String KEY_JWT = "jwt";
    private static final String KEY_POPUP_ALARM = "popup_alarm";
    private static final String KEY_TRANSLATE_OPTION = "translate_option";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    public static String getJwt(@Nullable Context context) {
        // A null context gives null, the same result as no stored JWT.
        if (context == null) {
            return null;
        }
        return getPreferences(context).getString(KEY_JWT, null);
    }

    public static void setJwt(Context context, @Nullable String jwt) {
        getPreferences(context).edit().putString(KEY_JWT, jwt).apply();
    }

    public static boolean isEnabledPopupAlarm(Context context) {
        // Defaults to true when the flag was never written.
        return getPreferences(context).getBoolean(KEY_POPUP_ALARM, true);
    }

    public static void setPopupAlarm(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_POPUP_ALARM, enabled).apply();
    }

    public static void setTranslateOption(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_TRANSLATE_OPTION, enabled).apply();
    }
}
