/*
 * Holds the Gson setup and two parsing helpers. getCustomGson builds the instance lazily on first
 * use, and parseJson decodes through it. formatPhoneNumber formats a number for the device's first
 * locale.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;

import io.channel.plugin.android.deserializer.AppCommandRuntimeTypeAdapterFactory;
import io.channel.plugin.android.deserializer.ButtonListDeserializer;
import io.channel.plugin.android.deserializer.DefaultEnumValueTypeAdapterFactory;
import io.channel.plugin.android.model.api.Button;

public class ParseUtils {

    @Nullable
    private static Gson customGson;

    public static Gson getCustomGson() {
        // Built once and cached in the static field; later calls reuse the same instance with all
        // its registered adapters and the Button list deserializer.
        if (customGson == null) {
            // numbers in untyped values (choice values, WAM args) stay whole: 2, not 2.0
            customGson = new GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                    .registerTypeAdapterFactory(new DefaultEnumValueTypeAdapterFactory())
                    .registerTypeAdapterFactory(AppCommandRuntimeTypeAdapterFactory.createActionAdapterFactory())
                    .registerTypeAdapterFactory(AppCommandRuntimeTypeAdapterFactory.createWamEventAdapterFactory())
                    .registerTypeAdapter(new TypeToken<List<Button>>() {}.getType(), new ButtonListDeserializer())
                    .create();
        }
        return customGson;
    }

    @Nullable
    public static <T> T parseJson(String json, Class<T> classOfT) {
        // Any JsonParseException, including malformed syntax, yields null, so null means either
        // unparsable input or a JSON null; other exceptions still propagate.
        try {
            return getCustomGson().fromJson(json, classOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String formatPhoneNumber(Context context, String phoneNumber) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // Formats for the country of the first configured locale. formatNumber returns null when
        // it cannot format, and the raw input is then returned.
        String formatted = PhoneNumberUtils.formatNumber(phoneNumber, locale.getCountry());
        return formatted != null ? formatted : phoneNumber;
    }
}
