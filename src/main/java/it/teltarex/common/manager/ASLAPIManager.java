/*
 * Builds signed okhttp requests for the app's JSON API. makeGetRequest and makePutRequest each
 * call commonHeaderParams. That method gathers locale, app, session, device and timestamp values
 * from resources, ASLLocalDataManager and the platform. It then passes them to getSignature and
 * stores the result as the last header. The signature is an HMAC-SHA256 over the method, host,
 * path and a sorted, lower-cased query built from those headers, keyed with the API key string
 * resource and Base64-encoded. Each request carries the time at which it was built.
 */
package it.teltarex.common.manager;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;

import it.teltarex.BaseApplication;
import it.teltarex.R;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okhttp3.RequestBody;

public class ASLAPIManager {
    private static final String TAG = "_ASLAPIManager";

    /**
     * Reads each header from the commonHeaderParams map by its exact name, so a header added there
     * is sent only if it is also copied here.
     */
    public static Request makePutRequest(URL url, RequestBody requestBody, Resources resources) {
        // The method string must match the HTTP method set on the builder, because it is the first
        // line of the signed text.
        Map<String, String> headerParams = ASLAPIManager.commonHeaderParams(url, "PUT", resources);

        Request.Builder requestBuilder = new Request.Builder()
                .url(url.toString())
                .put(requestBody)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("X-Teltarex-Locale", headerParams.get("X-Teltarex-Locale"))
                .addHeader("X-Teltarex-App-ID", headerParams.get("X-Teltarex-App-ID"))
                .addHeader("X-Teltarex-App-Version", headerParams.get("X-Teltarex-App-Version"))
                .addHeader("X-Teltarex-App-Session", headerParams.get("X-Teltarex-App-Session"))
                .addHeader("X-Teltarex-SDK-Version", headerParams.get("X-Teltarex-SDK-Version"))
                .addHeader("X-Teltarex-OS-Version", headerParams.get("X-Teltarex-OS-Version"))
                .addHeader("X-Teltarex-Machine-Type", headerParams.get("X-Teltarex-Machine-Type"))
                .addHeader("X-Teltarex-Device-Type", headerParams.get("X-Teltarex-Device-Type"))
                .addHeader("X-Teltarex-Device-Name", headerParams.get("X-Teltarex-Device-Name"))
                .addHeader("X-Teltarex-Timestamp", headerParams.get("X-Teltarex-Timestamp"))
                .addHeader("X-Teltarex-Instance-UID", headerParams.get("X-Teltarex-Instance-UID"))
                .addHeader("X-Teltarex-Signature", headerParams.get("X-Teltarex-Signature"));

        return requestBuilder.build();
    }

    /**
     * Mirrors makePutRequest with "GET" and no body. The same twelve custom headers and the two
     * JSON headers are added.
     */
    public static Request makeGetRequest(URL url, Resources resources) {
        Map<String, String> headerParams = ASLAPIManager.commonHeaderParams(url, "GET", resources);

        Request.Builder requestBuilder = new Request.Builder()
                .url(url.toString())
                .get()
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("X-Teltarex-Locale", headerParams.get("X-Teltarex-Locale"))
                .addHeader("X-Teltarex-App-ID", headerParams.get("X-Teltarex-App-ID"))
                .addHeader("X-Teltarex-App-Version", headerParams.get("X-Teltarex-App-Version"))
                .addHeader("X-Teltarex-App-Session", headerParams.get("X-Teltarex-App-Session"))
                .addHeader("X-Teltarex-SDK-Version", headerParams.get("X-Teltarex-SDK-Version"))
                .addHeader("X-Teltarex-OS-Version", headerParams.get("X-Teltarex-OS-Version"))
                .addHeader("X-Teltarex-Machine-Type", headerParams.get("X-Teltarex-Machine-Type"))
                .addHeader("X-Teltarex-Device-Type", headerParams.get("X-Teltarex-Device-Type"))
                .addHeader("X-Teltarex-Device-Name", headerParams.get("X-Teltarex-Device-Name"))
                .addHeader("X-Teltarex-Timestamp", headerParams.get("X-Teltarex-Timestamp"))
                .addHeader("X-Teltarex-Instance-UID", headerParams.get("X-Teltarex-Instance-UID"))
                .addHeader("X-Teltarex-Signature", headerParams.get("X-Teltarex-Signature"));

        return requestBuilder.build();
    }

    /**
     * A TreeMap keeps the headers in key order for signing. The signature entry is put only after
     * getSignature has read all the other entries, so it is never part of its own signed text.
     */
    public static Map<String, String> commonHeaderParams(URL url, String method, Resources resources) {
        Map<String, String> headerParams = new TreeMap<String, String>();
        // Strings come from the application singleton's context, while the tablet flag comes from
        // the Resources passed in by the caller.
        Context context = BaseApplication.getInstance();

        Locale locale = Locale.getDefault();
        // Locale.toString gives the language and country joined by an underscore, such as "en_US".
        String lang = locale.toString();
        headerParams.put("X-Teltarex-Locale", lang);
        String appId = context.getString(R.string.ASLInfo_API_AppID);
        headerParams.put("X-Teltarex-App-ID", appId);
        headerParams.put("X-Teltarex-App-Version", "1.0.25");
        headerParams.put("X-Teltarex-App-Session", ASLLocalDataManager.readAppSession());
        headerParams.put("X-Teltarex-SDK-Version", "2.87");
        headerParams.put("X-Teltarex-OS-Version", Build.VERSION.RELEASE);
        // The isTablet boolean resource selects "tablet" or "phone" for the machine type.
        Boolean isTablet = resources.getBoolean(R.bool.isTablet);
        String machineType = isTablet ? "tablet" : "phone";
        headerParams.put("X-Teltarex-Machine-Type", machineType);
        headerParams.put("X-Teltarex-Device-Type", "android");
        String instanceUid = ASLLocalDataManager.readInstanceUid();
        headerParams.put("X-Teltarex-Instance-UID", instanceUid);
        headerParams.put("X-Teltarex-Device-Name", Build.MODEL);
        // Taken at build time in RFC 3339 form with a zone offset, and signed along with the other
        // headers.
        String timestamp = iso3339();
        headerParams.put("X-Teltarex-Timestamp", timestamp);
        String apikey = context.getString(R.string.ASLInfo_API_APIKey);
        String signature = ASLAPIManager.getSignature(url, method, apikey, headerParams);
        headerParams.put("X-Teltarex-Signature", signature);

        return headerParams;
    }

    /**
     * Copies the headers under lower-cased keys into a new TreeMap and adds two fixed parameters.
     * It joins all of them as key=value pairs with "&" and prefixes method, host and path, each on
     * its own line. The HMAC of that text is returned as Base64, or null if a crypto step throws.
     */
    public static String getSignature(URL url, String method, String apikey, Map<String, String> headerParams) {
        Map<String, String> params = new TreeMap<String, String>();

        for (Map.Entry<String, String> entry : headerParams.entrySet()) {
            // Lower-casing happens before sorting, so the order comes from the lower-cased names.
            // Values are appended raw, without URL encoding.
            params.put(entry.getKey().toLowerCase(), entry.getValue());
            Log.d(TAG, entry.getKey() + " = " + entry.getValue());
        }

        // These keys stay capitalised. Because uppercase letters sort before lowercase in String
        // order, the query begins "SignatureMethod=HmacSHA256&SignatureVersion=2&" followed by the
        // lower-cased headers.
        params.put("SignatureMethod", "HmacSHA256");
        params.put("SignatureVersion", "2");

        StringBuilder query = new StringBuilder("");
        for (String key : params.keySet()) {
            query.append(key);
            query.append("=");
            query.append(params.get(key));
            query.append("&");
        }
        // Drops the trailing "&" left by the loop.
        if (query.length() > 0) {
            query.setLength(query.length() - 1);
        }

        // The signed text has the form "GET\nhost\n/path\nquery". The newline after the host is
        // always written, even when the path is empty.
        StringBuilder signString = new StringBuilder("");
        signString.append(method);
        signString.append("\n");
        signString.append(url.getHost());
        signString.append("\n");
        if (url.getPath().length() > 0) {
            signString.append(url.getPath());
        }
        // Always true here, since the two fixed parameters guarantee a non-empty query.
        if (query.length() > 0) {
            signString.append("\n");
            signString.append(query);
        }

        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            // Key bytes use the platform default charset, while the message bytes below are
            // encoded explicitly as UTF-8.
            SecretKeySpec secret_key = new SecretKeySpec(apikey.getBytes(), sha256_HMAC.getAlgorithm());
            sha256_HMAC.init(secret_key);
            byte[] macBytes = sha256_HMAC.doFinal(signString.toString().getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 output on one line with no trailing newline, which a header
            // value cannot contain.
            return Base64.encodeToString(macBytes, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }
        // Reached only when getting the algorithm, initialising the key or encoding the text
        // throws.
        return null;
    }

    /**
     * Formats the current time using android.text.format.Time in the device's default zone; false
     * means a full date-time rather than a date only.
     */
    private static String iso3339() {
        Time time = new Time();
        time.set(new Date().getTime());
        return time.format3339(false);
    }
}
