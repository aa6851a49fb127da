/*
 * Wraps the sections array as a list of HeroSection; AppInfo uses this type for both hero and
 * hero_product.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Hero {

    /**
     * Starts empty, so a missing sections key yields an empty list, not null.
     */
    @SerializedName("sections")
    @Expose
    private List<HeroSection> sections = new ArrayList<>();

    public List<HeroSection> getSections() {
        return sections;
    }

    public void setSections(List<HeroSection> sections) {
        this.sections = sections;
    }

}
