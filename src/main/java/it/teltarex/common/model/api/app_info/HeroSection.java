/*
 * Gson model of a hero section: an interval, a width and height, and a list of HeroSectionItem
 * entries.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HeroSection {

    /**
     * Starts at 0, and Gson keeps that value when the key is missing; as an Integer, an explicit
     * JSON null sets it to null.
     */
    @SerializedName("interval")
    @Expose
    private Integer interval = 0;
    @SerializedName("width")
    @Expose
    private int width;
    @SerializedName("height")
    @Expose
    private int height;
    /**
     * Starts empty, so a missing items key gives an empty list, though an explicit JSON null
     * replaces it with null.
     */
    @SerializedName("items")
    @Expose
    private List<HeroSectionItem> items = new ArrayList<>();

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<HeroSectionItem> getItems() {
        return items;
    }

    public void setItems(List<HeroSectionItem> items) {
        this.items = items;
    }

}
