// Stand-in for Realm's RealmObject: base class of stored models; deleteFromRealm removes a stored object.
package io.realm;

public abstract class RealmObject {
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
