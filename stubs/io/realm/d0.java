/*
 * Stand-in for the object database's accessor interface of Note (minified name), which no
 * published build carries: the one-letter methods that Note overrides.
 */
package io.realm;

public interface d0 {
    String d();

    String e();

    Boolean f();

    String g();

    String h();

    void a(String title);

    void c(String content);

    void a(Boolean flagged);

    void b(String date);
}
