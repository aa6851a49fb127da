// Stand-in for Realm Java (its native code can't run on the JVM): one in-memory store per process, shared by
// all Realm instances; it starts empty when Realm.init sees a new application, as a new process would.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm {
    // Stored objects by class, in insertion order.
    private static final Map<Class<?>, List<RealmObject>> sStore = new HashMap<>();
    private static Context sApplicationContext;

    private Realm() {
    }

    public static void init(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != sApplicationContext) {
            sStore.clear();
            sApplicationContext = applicationContext;
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    // Stores a copy of the object; the object itself stays unmanaged.
    public void insert(RealmObject object) {
        RealmObject copy;
        try {
            copy = object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass().getName(), e);
        }
        objectsOf(object.getClass()).add(copy);
    }

    public void close() {
    }

    static List<RealmObject> objectsOf(Class<?> clazz) {
        List<RealmObject> objects = sStore.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            sStore.put(clazz, objects);
        }
        return objects;
    }

    static void remove(RealmObject object) {
        Iterator<RealmObject> iterator = objectsOf(object.getClass()).iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == object) {
                iterator.remove();
            }
        }
    }
}
