/*
 * Stores bookmarks as Realm objects, identified by an article key or, when there is none, by a
 * link. Each helper initialises Realm with the application instance and opens a configuration that
 * deletes the database when a migration would be needed. Each write runs inside its own
 * transaction. The factory methods build unmanaged objects for addObject, and
 * getEquivalentBookmark looks up a stored match.
 */
package it.teltarex.common.model.realm;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import it.teltarex.BaseApplication;

public class ASLBookmark extends RealmObject {
    private String title;
    private String articleKey;
    private String link;
    private String thumbnail;
    private String productId;
    /**
     * Kept as a string, so the descending sort orders entries by time only when every value uses a
     * format that sorts lexically.
     */
    private String createAt;

    public ASLBookmark() {
    }

    public String getArticleKey() {
        return this.articleKey;
    }

    public void setArticleKey(String value) {
        this.articleKey = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String value) {
        this.link = value;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(String value) {
        this.thumbnail = value;
    }

    public String getCreateAt() {
        return this.createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    // get all objects
    public static RealmResults<ASLBookmark> allObjectsSortByCreateAt() {
        Realm.init(BaseApplication.getInstance());
        // The results are live and stay bound to the Realm instance opened here, so they must be
        // used on the same thread.
        return Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build()).where(ASLBookmark.class)
                .sort("createAt", Sort.DESCENDING)
                .findAll();
    }

    // delete all objects
    public static void deleteAll() {
        RealmResults<ASLBookmark> objs = allObjectsSortByCreateAt();
        Realm.init(BaseApplication.getInstance());
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        // Deleting requires an open write transaction, so the transaction wraps
        // deleteAllFromRealm.
        realm.beginTransaction();
        objs.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    // add object
    public void addObject() {
        Realm.init(BaseApplication.getInstance());
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        realm.beginTransaction();
        // insert copies this unmanaged object into the database without returning a managed copy,
        // so this instance itself stays unmanaged.
        realm.insert(this);
        realm.commitTransaction();
        realm.close();
    }

    // delete object
    public void deleteObject() {
        Realm.init(BaseApplication.getInstance());
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        realm.beginTransaction();
        // deleteFromRealm works only on a managed object. Call this on an instance read from
        // Realm, not on one built by the factory methods.
        this.deleteFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    // find the stored bookmark by article key, or by link when there is no key
    public ASLBookmark getEquivalentBookmark() {
        Realm.init(BaseApplication.getInstance());
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        // A null or empty key falls back to matching by link. For example, a bookmark from
        // bookmarkWithTitle has no key, so its link is compared. Returns null when nothing
        // matches.
        if (this.getArticleKey() != null && this.getArticleKey().length() > 0) {
            return realm.where(ASLBookmark.class).equalTo("articleKey", this.getArticleKey()).findFirst();
        } else {
            return realm.where(ASLBookmark.class).equalTo("link", this.getLink()).findFirst();
        }
    }

    public static ASLBookmark bookmarkWithArticle(String articleKey, String title, String thumbnail) {
        // Built unmanaged with no link. createAt stays null unless it is set before addObject.
        ASLBookmark obj = new ASLBookmark();
        obj.setArticleKey(articleKey);
        obj.setTitle(title);
        obj.setThumbnail(thumbnail);
        return obj;
    }

    public static ASLBookmark bookmarkWithTitle(String title, String link, String thumbnail) {
        ASLBookmark obj = new ASLBookmark();
        obj.setTitle(title);
        obj.setLink(link);
        obj.setThumbnail(thumbnail);
        return obj;
    }
}
