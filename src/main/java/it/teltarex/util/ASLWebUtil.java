/*
 * Helpers that tag a URL with the app's marker query parameter and check a link against a list of
 * URL-matching rules. matchedItemsWithURLMatchingItems reduces the link to host plus path, or
 * keeps it whole when a rule asks for the query, and passes it to the prefix, suffix or regex
 * check named by each rule's type. Trailing slashes are stripped from both the link and the rule
 * text, so a rule matches with or without one.
 */
package it.teltarex.util;

import android.util.Log;

import it.teltarex.common.manager.ASLAppManager;
import it.teltarex.common.model.api.app_info.URLMatchingItem;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ASLWebUtil
{
    //==============================================================================================
    // Constants
    //==============================================================================================
    private static final String TAG = "_ASLWebUtil";

    //==============================================================================================
    // Public
    //==============================================================================================
    public static String addTeltarexFlagForURL(String link) {
        //ブランクの確認
        if (link == null || link.length() == 0)
            return link;

        // Adds the app's parameter name with the value "1" through URLUtils.addQuery; blank or
        // null links come back unchanged.
        return URLUtils.addQuery(link, ASLAppManager.getURLParamString(), "1");
    }

    /**
     * Returns the positions of the matching rules in list order; the list is empty for a blank
     * link or one that URI cannot parse.
     */
    public static List<Integer> matchedItemsWithURLMatchingItems(List<URLMatchingItem> urlMatchingItems, String link) {
        List<Integer> matchedItemIndexes = new ArrayList<>();

        //ブランクの確認
        if (link == null || link.length() == 0)
            return matchedItemIndexes;

        String host = "";
        String path = "";
        try {
            URI uri = new URI(link);
            host = uri.getHost();
            path = uri.getPath();
        } catch (URISyntaxException e) {
            return matchedItemIndexes;
        }
        String urlExcludedQuery = (host != null ? host : "") + (path != null ? path : "");
        urlExcludedQuery = removeSlashSuffix(urlExcludedQuery);

        // The full link keeps scheme, query and fragment; only one final slash is removed.
        link = removeSlashSuffix(link);

        Integer i = 0;
        for (URLMatchingItem urlMatchingItem : urlMatchingItems){
            Log.d(TAG, "" + urlMatchingItem.getIncludeQuery());
            String targetURL = null;
            // A null includeQuery counts as false, so such rules compare against host plus path.
            if (urlMatchingItem.getIncludeQuery() == null || !urlMatchingItem.getIncludeQuery())
                targetURL = urlExcludedQuery;
            else
                targetURL = link;

            // A rule with an unknown type matches nothing but still advances the index below.
            if (urlMatchingItem.getMatchingType().equals("url_prefix")){
                if (matchingByPrefixWithURL(targetURL, urlMatchingItem.getURLPrefix()))
                    matchedItemIndexes.add(i);
            }
            else if (urlMatchingItem.getMatchingType().equals("url_suffix")){
                if (matchingBySuffixWithURL(targetURL, urlMatchingItem.getURLSuffix()))
                    matchedItemIndexes.add(i);
            }
            else if (urlMatchingItem.getMatchingType().equals("url_prefix_suffix")){
                if (matchingByPrefixWithURL(targetURL, urlMatchingItem.getURLPrefix()) && matchingBySuffixWithURL(targetURL, urlMatchingItem.getURLSuffix()))
                    matchedItemIndexes.add(i);
            }
            else if (urlMatchingItem.getMatchingType().equals("url_regex")){
                if (matchingByRegExWithURL(targetURL, urlMatchingItem.getURLRegEx()))
                    matchedItemIndexes.add(i);
            }
            // i counts every rule, matched or not, so the returned numbers are positions in the
            // input list.
            i++;
        }

        return matchedItemIndexes;
    }

    /**
     * Only one trailing slash is removed: "a//" becomes "a/".
     */
    public static String removeSlashSuffix(String url){
        if (url.endsWith("/")){
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static boolean matchingByPrefixWithURL(String url, String URLPrefix) {
        //ブランクの確認
        if (url == null || url.length() == 0)
            return false;
        if (URLPrefix == null || URLPrefix.length() == 0)
            return false;

        // Example: the prefix "host/shop/" becomes "host/shop", which matches both "host/shop" and
        // "host/shopping".
        URLPrefix = removeSlashSuffix(URLPrefix);

        return url.startsWith(URLPrefix);
    }

    public static boolean matchingBySuffixWithURL(String url, String URLSuffix) {
        //ブランクの確認
        if (url == null || url.length() == 0)
            return false;
        if (URLSuffix == null || URLSuffix.length() == 0)
            return false;

        // As with prefixes, a suffix "/done/" becomes "/done", so it matches a URL ending "/done"
        // with or without the slash that was stripped earlier.
        URLSuffix       = removeSlashSuffix(URLSuffix);

        return url.endsWith(URLSuffix);
    }

    public static boolean matchingByRegExWithURL(String url, String URLRegEx) {
        //ブランクの確認
        if (url == null || url.length() == 0)
            return false;
        if (URLRegEx == null || URLRegEx.length() == 0)
            return false;

        try {
            Pattern p = Pattern.compile(URLRegEx);
            Matcher m = p.matcher(url);

            // find accepts a match anywhere in the URL, so a pattern needs ^ and $ to test the
            // whole string; a pattern that does not compile counts as no match.
            return m.find();
        } catch (PatternSyntaxException ex) {
            return false;
        }

    }

}
