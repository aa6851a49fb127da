/*
 * Holds the menu section as two nested objects, MenuLink under link and MenuList under list;
 * either is null when its key is missing.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Menu {

    @SerializedName("link")
    @Expose
    private MenuLink link;
    /**
     * The field is named list, but its accessors are getMenuList and setMenuList.
     */
    @SerializedName("list")
    @Expose
    private MenuList list;

    public MenuLink getLink() {
        return link;
    }

    public void setLink(MenuLink link) {
        this.link = link;
    }

    public MenuList getMenuList() {
        return list;
    }

    public void setMenuList(MenuList menuList) {
        this.list = menuList;
    }
}
