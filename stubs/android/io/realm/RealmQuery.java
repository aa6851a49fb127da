// Stand-in for Realm's RealmQuery over the in-memory store: equality filters on fields (read by
// reflection on the field name) and one sort field.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> mClass;
    private final List<String> mEqualFields = new ArrayList<>();
    private final List<Object> mEqualValues = new ArrayList<>();
    private String mSortField;
    private Sort mSortOrder;

    RealmQuery(Class<E> clazz) {
        mClass = clazz;
    }

    private RealmQuery(RealmQuery<E> query) {
        mClass = query.mClass;
        mEqualFields.addAll(query.mEqualFields);
        mEqualValues.addAll(query.mEqualValues);
        mSortField = query.mSortField;
        mSortOrder = query.mSortOrder;
    }

    /**
     * Realm rejects an unknown field name here, but this stub checks the name only when the query
     * runs, and never when no object of the class is stored.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        mEqualFields.add(fieldName);
        mEqualValues.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        mSortField = fieldName;
        mSortOrder = sortOrder;
        return this;
    }

    // Live results: they run this query again whenever they are read.
    public RealmResults<E> findAll() {
        return new RealmResults<>(new RealmQuery<>(this));
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    // The stored objects that match now, in order.
    List<E> run() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : Realm.objectsOf(mClass)) {
            boolean matches = true;
            for (int i = 0; i < mEqualFields.size(); i++) {
                if (!Objects.equals(valueOf(object, mEqualFields.get(i)), mEqualValues.get(i))) {
                    matches = false;
                }
            }
            if (matches) {
                found.add(mClass.cast(object));
            }
        }
        if (mSortField != null) {
            Collections.sort(found, new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    Comparable valueA = (Comparable) valueOf(a, mSortField);
                    Comparable valueB = (Comparable) valueOf(b, mSortField);
                    int result;
                    if (valueA == null || valueB == null) {
                        result = valueA == null ? (valueB == null ? 0 : -1) : 1;
                    } else {
                        result = valueA.compareTo(valueB);
                    }
                    return mSortOrder == Sort.DESCENDING ? -result : result;
                }
            });
        }
        return found;
    }

    private static Object valueOf(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getName());
    }
}
