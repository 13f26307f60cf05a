/*
 * Stand-in for the object database's live results (minified name), which no published build
 * carries. get(int) and size() read the store at each call: all objects of a class, or those
 * whose field holds a value.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class r<E> {
    private final List<?> objects;
    private final Field field;
    private final Object value;

    r(List<?> objects, Field field, Object value) {
        this.objects = objects;
        this.field = field;
        this.value = value;
    }

    public E get(int index) {
        return kept().get(index);
    }

    public int size() {
        return kept().size();
    }

    @SuppressWarnings("unchecked")
    private List<E> kept() {
        List<E> kept = new ArrayList<>();
        try {
            for (Object object : objects) {
                if (field == null || value.equals(field.get(object))) {
                    kept.add((E) object);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return kept;
    }
}
