/*
 * Carries one URL-matching condition decoded by Gson: a matching type, a flag for whether the
 * query string counts, and prefix, suffix and regex patterns. No matching is done here, and the
 * getters return the stored values unchanged.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * URLマッチング条件
 */
public class URLMatchingItem {
    /**
     * Raw matching-type string. Nothing here restricts its values or relates it to which of the
     * pattern fields is set.
     */
    @SerializedName("matching_type")
    @Expose
    private String matchingType;

    // クエリを含む
    @SerializedName("include_query")
    @Expose
    private Boolean includeQuery;

    // 前方一致URLプレフィックス
    @SerializedName("url_prefix")
    @Expose
    private String URLPrefix;

    // 後方一致URLサフィックス
    @SerializedName("url_suffix")
    @Expose
    private String URLSuffix;

    // 正規表現
    @SerializedName("url_regex")
    @Expose
    private String URLRegEx;

    public String getMatchingType() {
        return matchingType;
    }

    public void setMatchingType(String matchingType) {
        this.matchingType = matchingType;
    }

    /**
     * クエリを含むか否か
     *
     * @return
     */
    public Boolean getIncludeQuery() {
        // This is a boxed Boolean, so it is null when include_query is absent. Unboxing it without
        // a null check throws NullPointerException.
        return includeQuery;
    }

    /**
     * クエリを含むか否か
     *
     * @param includeQuery
     */
    public void setIncludeQuery(Boolean includeQuery) {
        this.includeQuery = includeQuery;
    }

    /**
     * 前方一致条件
     *
     * @return
     */
    public String getURLPrefix() {
        // Null when url_prefix was not sent. The prefix is stored as received.
        return URLPrefix;
    }

    /**
     * 前方一致条件
     *
     * @param URLPrefix
     */
    public void setURLPrefix(String URLPrefix) {
        this.URLPrefix = URLPrefix;
    }

    /**
     * 後方一致条件
     *
     * @return
     */
    public String getURLSuffix() {
        // Null when url_suffix was not sent. It is stored independently of the prefix.
        return URLSuffix;
    }

    /**
     * 後方一致条件
     *
     * @param URLSuffix
     */
    public void setURLSuffix(String URLSuffix) {
        this.URLSuffix = URLSuffix;
    }

    /**
     * 正規表現
     * prefix/suffixの指定とエンコード該当URLをregexと比較し判定する
     *
     * @return
     */
    public String getURLRegEx() {
        // The regex is kept as a plain string and is not compiled or checked here.
        return URLRegEx;
    }

    /**
     * 正規表現
     * prefix/suffixの指定とエンコード該当URLをregexと比較し判定する
     * @param URLRegEx
     */
    public void setURLRegEx(String URLRegEx) {
        this.URLRegEx = URLRegEx;
    }

}
