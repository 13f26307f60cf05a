/*
 * Stand-in for the object database's stored-object base class (minified name), which no published
 * build carries. It keeps the change listeners registered on the object.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class u {
    final List<p> listeners = new ArrayList<>();

    /** Registers a listener that each write calls with this object. */
    public final <E extends u> void a(p<E> listener) {
        listeners.add(listener);
    }

    /** Unregisters a listener, so that writes no longer call it. */
    public final void removeListener(p<?> listener) {
        listeners.remove(listener);
    }
}
