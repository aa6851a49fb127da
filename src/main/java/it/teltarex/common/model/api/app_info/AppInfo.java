/*
 * Root object of the app_info response: Gson maps each top-level JSON key to one field, and nested
 * objects become their own model types such as Menu, Portal, Settings and Admob. No field has an
 * initializer, so any section absent from the JSON leaves its getter returning null, and callers
 * must check before reading into it. The accessors only read and write the fields, with no copying
 * or validation.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {

    @SerializedName("app")
    @Expose
    private App app;
    @SerializedName("tab")
    @Expose
    private Tab tab;
    @SerializedName("menu")
    @Expose
    private Menu menu;
    @SerializedName("pages")
    @Expose
    private Pages pages;
    @SerializedName("sub_link")
    @Expose
    private SubLink subLink;
    @SerializedName("appearance")
    @Expose
    private Appearance appearance;
    @SerializedName("settings")
    @Expose
    private Settings settings;
    @SerializedName("tutorial")
    @Expose
    private Tutorial tutorial;
    @SerializedName("hero")
    @Expose
    private Hero hero;
    /**
     * hero and hero_product are separate keys but share the Hero type, so both hold a list of
     * HeroSection in the same shape.
     */
    @SerializedName("hero_product")
    @Expose
    private Hero heroProduct;
    @SerializedName("channeltalk")
    @Expose
    private ChannelTalk channelTalk;
    @SerializedName("cv_event")
    @Expose
    private CvEvent cvEvent;
    @SerializedName("ex_link")
    @Expose
    private ExLink exLink;
    /**
     * code is the only plain string at this level; every other field is a nested object.
     */
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("portal")
    @Expose
    private Portal portal;
    @SerializedName("promotion")
    @Expose
    private Promotion promotion;
    /**
     * Ad unit settings under admob; these use their own keys and types, apart from the models in
     * the ad package.
     */
    @SerializedName("admob")
    @Expose
    private Admob admob;

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public Tab getTab() {
        return tab;
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public Pages getPages() {
        return pages;
    }

    public void setPages(Pages pages) {
        this.pages = pages;
    }

    public SubLink getSubLink() {
        return subLink;
    }

    public void setSubLink(SubLink subLink) {
        this.subLink = subLink;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    public void setAppearance(Appearance appearance) {
        this.appearance = appearance;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Tutorial getTutorial() {
        return tutorial;
    }

    public void setTutorial(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    public Hero getHero() {
        return hero;
    }

    public void setHero(Hero hero) {
        this.hero = hero;
    }

    public Hero getHeroProduct() {
        return heroProduct;
    }

    public void setHeroProduct(final Hero heroProduct) {
        this.heroProduct = heroProduct;
    }

    public ChannelTalk getChannelTalk() {
        return channelTalk;
    }

    public void setChannelTalk(final ChannelTalk channelTalk) {
        this.channelTalk = channelTalk;
    }

    public CvEvent getCvEvent() {
        return cvEvent;
    }

    public void setCvEvent(final CvEvent cvEvent) {
        this.cvEvent = cvEvent;
    }

    public ExLink getExLink() {
        return exLink;
    }

    public void setExLink(final ExLink exLink) {
        this.exLink = exLink;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public Portal getPortal() {
        return portal;
    }

    public void setPortal(Portal portal) {
        this.portal = portal;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public Admob getAdmob() {
        return admob;
    }

    public void setAdmob(Admob admob) {
        this.admob = admob;
    }
}
