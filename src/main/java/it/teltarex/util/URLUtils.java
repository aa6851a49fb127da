/*
 * Inserts "param=value" before any fragment, joined with "&" when a "?" is already present and "?"
 * otherwise: "host/p?x=1#top" with "f" and "1" gives "host/p?x=1&f=1#top". Splitting with limit 2
 * keeps any later "#" inside the fragment, and nothing is URL-encoded.
 */
package it.teltarex.util;

public class URLUtils {

    public static String addQuery(String url, String param, String value) {
        String[] urlSplit = url.split("#", 2);
        String urlWithoutFragment = urlSplit[0];

        String newURLWithoutFragment;
        if (urlWithoutFragment.contains("?"))
            newURLWithoutFragment = String.format("%s&%s=%s", urlSplit[0], param, value);
        else
            newURLWithoutFragment = String.format("%s?%s=%s", urlSplit[0], param, value);

        if (urlSplit.length > 1){
            return newURLWithoutFragment + "#" + urlSplit[1];
        }
        return newURLWithoutFragment;
    }

}
