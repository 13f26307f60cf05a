/*
 * Stand-in for the object database's proxy interface (minified name), which no published build
 * carries. Note's constructor checks for it; nothing implements it here.
 */
package io.realm.internal;

public interface o {
    void c();
}
