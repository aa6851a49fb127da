/*
 * Gson model for a "sections" array of Section objects; the list starts empty, so a missing key
 * leaves an empty list rather than null.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MenuList {

    @SerializedName("sections")
    @Expose
    private List<Section> sections = new ArrayList<>();

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

}
