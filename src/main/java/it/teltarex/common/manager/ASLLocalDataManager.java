/*
 * Stores app-wide values in one private SharedPreferences file, "dataSave", through static
 * save/read pairs with fixed keys: instance UID, session, AppInfo JSON, push token, search history
 * as a JSON array string, and launch count. Each save commits synchronously, and each read falls
 * back to an empty string, an empty list, null or zero when its key is absent. No state lives in
 * the class; every call fetches the preferences again through the application instance.
 */
package it.teltarex.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import it.teltarex.BaseApplication;
import it.teltarex.common.model.api.app_info.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *  Asulle Application Data Manager
 */
public class ASLLocalDataManager {

    /**
     * Log tag shared by every read and save below.
     */
    private static final String TAG = "_ASLLocalManager";

    ///-----------------------------------------------------------------------------------------------------------------
    /// InstanceUID
    ///-----------------------------------------------------------------------------------------------------------------
    /**
     *  save Instance uid
     *
     * @param uuid uuid
     */
    public static void saveInstanceUid(String uuid) {
        SharedPreferences preference = BaseApplication.getInstance().getSharedPreferences("dataSave" , Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = preference.edit();
        prefsPrivateEditor.putString("InstanceUID", uuid);
        // commit() blocks the calling thread until the write finishes and returns a success flag,
        // which is not checked here.
        prefsPrivateEditor.commit();
    }

    /**
     *  get Instance uid
     *
     * @return uuid
     */
    public static String readInstanceUid() {
        SharedPreferences preference = BaseApplication.getInstance().getSharedPreferences("dataSave", Context.MODE_PRIVATE);
        // Returns "" until a UID has been saved; FirebaseManager.dictionaryForParameters sends
        // whatever this returns as "instance_uid", so events logged before the first save carry an
        // empty string.
        String uuid = preference.getString("InstanceUID", "");
        Log.d(TAG, "local data:instanceUid = " + uuid);
        return uuid;
    }

    ///-----------------------------------------------------------------------------------------------------------------
    /// AppSession
    ///-----------------------------------------------------------------------------------------------------------------
    /**
     * save App Session
     *
     * @param sessionString session string
     */
    public static void saveAppSession(String sessionString) {
        SharedPreferences preference = BaseApplication.getInstance().getSharedPreferences("dataSave" , Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = preference.edit();
        prefsPrivateEditor.putString("AppSession", sessionString);
        prefsPrivateEditor.commit();
    }

    /**
     * get App Session
     *
     * @return session string
     */
    public static String readAppSession(){
        SharedPreferences preference = BaseApplication.getInstance().getSharedPreferences("dataSave", Context.MODE_PRIVATE);
        String session = preference.getString("AppSession", "");
        // Only whether a session exists is logged, so the session value itself never reaches the
        // log.
        Log.d(TAG, "local data:appSession = " + (session.isEmpty() ? "(empty)" : "(set)"));
        return session;
    }

    ///-----------------------------------------------------------------------------------------------------------------
    /// AppInfo
    ///-----------------------------------------------------------------------------------------------------------------
    /**
     * save AppInfo
     *
     * @param info  AppInfo in JSON String
     */
    public static void saveAppInfo(String info) {
        SharedPreferences preference = BaseApplication.getInstance().getSharedPreferences("dataSave" , Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = preference.edit();
        prefsPrivateEditor.putString("AppInfo", info);
        prefsPrivateEditor.commit();
    }

    /**
     * get AppInfo
     *
     * @return AppInfo
     */
    public static AppInfo readAppInfo() {
        SharedPreferences preference = BaseApplication.getInstance().getSharedPreferences("dataSave", Context.MODE_PRIVATE);
        String json = preference.getString("AppInfo", "");
        Log.d(TAG, "local data:appInfoJson = " + json);
        // An empty string means nothing was ever saved, so this returns null without calling Gson.
        if (json.equals("")) {
            return null;
        }
        AppInfo info = null;
        try {
            Gson gson = new Gson();
            // Gson fills AppInfo fields whose names match the JSON keys; malformed JSON throws and
            // lands in the catch below, which also yields null.
            info = gson.fromJson(json, AppInfo.class);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
            return null;
        }
        return info;
    }

    ///-----------------------------------------------------------------------------------------------------------------
    /// Push Token
    ///-----------------------------------------------------------------------------------------------------------------

    /**
     * save Push Token
     *
     * @param token token
     */
    public static void savePushToken(String token) {
        // Null and "" both log as "(empty)"; putString with a null value removes the key, so a
        // later readPushToken returns "".
        Log.d(TAG, "token = " + (token == null || token.isEmpty() ? "(empty)" : "(set)"));
        SharedPreferences preference = BaseApplication.getInstance().getSharedPreferences("dataSave" , Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = preference.edit();
        prefsPrivateEditor.putString("PushToken", token);
        prefsPrivateEditor.commit();
    }

    /**
     * get Push Token
     *
     * @return token
     */
    public static String readPushToken() {
        SharedPreferences preference = BaseApplication.getInstance().getSharedPreferences("dataSave", Context.MODE_PRIVATE);
        String token = preference.getString("PushToken", "");
        Log.d(TAG, "local data:token = " + (token.isEmpty() ? "(empty)" : "(set)"));
        return token;
    }

    ///-----------------------------------------------------------------------------------------------------------------
    /// Search History
    ///-----------------------------------------------------------------------------------------------------------------
    /**
     * save Search History
     *
     * @param searchHistory Search History List ( String )
     */
    public static void saveSearchHistoryList(List<String> searchHistory) {

        // Elements go in at their list index, so order is kept: ["news", "sport"] is stored as the
        // string ["news","sport"].
        JSONArray jsonArray = new JSONArray();
        int size = searchHistory.size();
        for (int i = 0; i < size; i++) {
            try {
                jsonArray.put(i, searchHistory.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferences preference = BaseApplication.getInstance().getSharedPreferences("dataSave" , Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = preference.edit();
        // An empty list is stored as "[]", which reads back as an empty list rather than as a
        // missing key.
        prefsPrivateEditor.putString("SearchHistory", jsonArray.toString());
        prefsPrivateEditor.commit();
    }

    /**
     * get Search History
     *
     * @return Search History List ( String )
     */
    public static List<String> readSearchHistoryList() {
        Bundle settings = new Bundle();
        // getAll() returns every entry in the file, not just the search history.
        Map<String,?> prefs = BaseApplication.getInstance().getSharedPreferences("dataSave", Context.MODE_PRIVATE).getAll();

        // Only String-typed entries are copied into the Bundle; the Integer branch does nothing,
        // so LaunchCount and any other non-string entry are dropped.
        for(String key: prefs.keySet()) {
            Object pref = prefs.get(key);
            if(pref instanceof String) { settings.putString(key, (String)pref); }
            else if(pref instanceof Integer) {  }
        }

        List<String> searchHistoryList = new ArrayList<>();

        // After the copy, this yields the same result as reading "SearchHistory" directly with a
        // null default.
        String searchHistoryString = settings.getString("SearchHistory");

        // A key that was never saved gives an empty list.
        if (searchHistoryString == null) { return searchHistoryList; }
        JSONArray jsonArray = null;
        try {
            // Only this constructor can throw JSONException, so text that does not parse as a JSON
            // array also returns an empty list.
            jsonArray = new JSONArray(searchHistoryString);

            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                // optString turns non-string elements into text, so a stored [1,"x"] reads back as
                // ["1","x"].
                searchHistoryList.add(jsonArray.optString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return searchHistoryList;
    }

    ///-----------------------------------------------------------------------------------------------------------------
    /// Launch Count
    ///-----------------------------------------------------------------------------------------------------------------

    /**
     * save Launch Count
     *
     * @param count Count
     */
    public static void saveLaunchCount(int count) {
        Log.d(TAG, "launchCount = " + count);
        SharedPreferences preference = BaseApplication.getInstance().getSharedPreferences("dataSave" , Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = preference.edit();
        // Stored as an int; readSearchHistoryList skips it for that reason.
        prefsPrivateEditor.putInt("LaunchCount", count);
        prefsPrivateEditor.commit();
    }

    /**
     * get Launch Count
     *
     * @return Count
     */
    public static int readLaunchCount() {
        SharedPreferences preference = BaseApplication.getInstance().getSharedPreferences("dataSave", Context.MODE_PRIVATE);
        // Gives 0 when no count has been saved yet, so the first read before any save returns 0.
        int count = preference.getInt("LaunchCount", 0);
        Log.d(TAG, "local data:launchCount = " + count);
        return count;
    }
}
