/*
 * Gson model of a titled entry with a list of Query pairs; queries starts empty, so a missing key
 * leaves an empty list, though an explicit JSON null makes it null.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SectionItem {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("queries")
    @Expose
    private List<Query> queries = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Query> getQueries() {
        return queries;
    }

    public void setQueries(List<Query> queries) {
        this.queries = queries;
    }

}
