/*
 * Gson model for a "sections" array of MenuSection objects; the list stays null when the JSON
 * lacks the key.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuLink {

    @SerializedName("sections")
    @Expose
    private List<MenuSection> sections = null;

    public List<MenuSection> getSections() {
        return sections;
    }

    public void setSections(List<MenuSection> sections) {
        this.sections = sections;
    }

}
