/*
 * Stand-in for the object database (minified name), which no published build carries: an
 * in-memory store for the life of the process. Objects of a class are kept in the order added; a
 * write runs its change, then calls each registered listener with its object.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class n {
    private static final n DEFAULT = new n();

    private final Map<Class<?>, List<u>> store = new HashMap<>();

    /** The default instance. */
    public static n l() {
        return DEFAULT;
    }

    /** All stored objects of a class, live. */
    public <E extends u> r<E> all(Class<E> type) {
        return new r<>(objects(type), null, null);
    }

    /** The stored objects of a class whose field holds value, live. */
    public <E extends u> r<E> where(Class<E> type, String fieldName, Object value) {
        try {
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);
            return new r<>(objects(type), field, value);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void add(u object) {
        objects(object.getClass()).add(object);
    }

    /** Runs the change, then calls each listener with the object it was registered on. */
    @SuppressWarnings("unchecked")
    public void write(Runnable change) {
        change.run();
        for (List<u> objects : store.values()) {
            for (u object : new ArrayList<>(objects)) {
                for (p listener : new ArrayList<>(object.listeners)) {
                    listener.a(object);
                }
            }
        }
    }

    private List<u> objects(Class<?> type) {
        List<u> objects = store.get(type);
        if (objects == null) {
            objects = new ArrayList<>();
            store.put(type, objects);
        }
        return objects;
    }
}
