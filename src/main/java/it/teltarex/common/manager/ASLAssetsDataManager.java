/*
 * Loads ad settings from the bundled asset ad_info.json. getStringFromAssets reads the file into a
 * string, and getAdInfo parses it with Gson into AdInfo. getAdInfo returns a new empty AdInfo when
 * reading or parsing throws; otherwise it logs each nend unit's fields.
 */
package it.teltarex.common.manager;

import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;

import it.teltarex.BaseApplication;
import it.teltarex.common.model.ad.AdInfo;
import it.teltarex.common.model.ad.NendUnit;

import java.io.IOException;
import java.io.InputStream;

public class ASLAssetsDataManager {
    private static final String TAG = "_ASLAssetsDataManager";

    public static AdInfo getAdInfo() {
        String jsonString;
        try {
            jsonString = getStringFromAssets("ad_info.json");
        } catch (IOException e) {
            return new AdInfo();
        }
        Log.d(TAG, "ad_info.json = " + jsonString);

        AdInfo adInfo;
        try {
            Gson gson = new Gson();
            adInfo = gson.fromJson(jsonString, AdInfo.class);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
            return new AdInfo();
        }

        for (NendUnit nendUnit : adInfo.getNendUnits()) {
            Log.d(TAG, "unit type = " + nendUnit.getNendUnitType());
            Log.d(TAG, "api key = " + nendUnit.getNendApiKey());
            Log.d(TAG, "spot id = " + nendUnit.getNendSpotId());
            Log.d(TAG, "display num = " + nendUnit.getNendNumOfDisplay());
        }
        return adInfo;
    }

    /**
     * Sizes the buffer from available() and reads once. The bytes are decoded with the platform
     * default charset. A missing asset throws IOException, which getAdInfo turns into an empty
     * AdInfo.
     */
    public static String getStringFromAssets(String filename) throws IOException {
        AssetManager assetManager = BaseApplication.getInstance().getAssets();
        InputStream inputStream = assetManager.open(filename);
        int size = inputStream.available();
        byte[] buffer = new byte[size];
        inputStream.read(buffer);
        inputStream.close();
        return new String(buffer);
    }
}
