// Stand-in for Realm's RealmResults: a live list, like Realm's, that reflects later inserts and deletes.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> mQuery;

    RealmResults(RealmQuery<E> query) {
        mQuery = query;
    }

    @Override
    public E get(int location) {
        return mQuery.run().get(location);
    }

    @Override
    public int size() {
        return mQuery.run().size();
    }

    public boolean deleteAllFromRealm() {
        List<E> objects = mQuery.run();
        for (E object : objects) {
            Realm.remove(object);
        }
        return !objects.isEmpty();
    }
}
