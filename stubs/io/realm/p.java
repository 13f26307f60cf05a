/*
 * Stand-in for the object database's change listener (minified name), which no published build
 * carries. A write calls it with the object it was registered on.
 */
package io.realm;

public interface p<E> {
    void a(E object);
}
