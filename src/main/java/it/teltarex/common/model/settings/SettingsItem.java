/*
 * Model of a settings row with an int type, an int icon image id, a title and a URL, filled
 * through setters. The ints default to 0 and the strings to null until set.
 */
package it.teltarex.common.model.settings;

public class SettingsItem {

    private int type;

    private int iconImageId;

    private String title;

    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIconImageId() {
        return iconImageId;
    }

    public void setIconImageId(int iconImageId) {
        this.iconImageId = iconImageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
