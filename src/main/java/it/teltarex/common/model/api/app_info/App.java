/*
 * Gson model of an app entry holding keyword and useragent strings; @SerializedName gives their
 * JSON keys, and @Expose keeps them for Gson built with excludeFieldsWithoutExposeAnnotation.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class App {

    @SerializedName("keyword")
    @Expose
    private String keyword;
    @SerializedName("useragent")
    @Expose
    private String useragent;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUseragent() {
        return useragent;
    }

    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }

}
