/*
 * Holds one note's title, content, display date, flag state and string id. Each public getter and
 * setter forwards to a short-named overload, which reads or writes the field. The constructor
 * stamps the creation time into date and sets flagged to false. Title, content and id stay unset
 * until they are assigned.
 */
package apps.joe.com.jnotes.model;

import io.realm.d0;
import io.realm.internal.o;
import io.realm.u;

import java.text.DateFormat;
import java.util.Date;

public class Note extends u implements d0 {
    private String content;
    private String date;
    private Boolean flagged;
    private String title;
    private String noteId;

    public Note() {
        if (this instanceof o) {
            ((o) this).c();
        }
        Date currentTime = new Date();
        // The date is stored as text formatted in the device's default locale and style, so the
        // same instant can produce different strings on different devices.
        String datetime = DateFormat.getDateTimeInstance().format(currentTime);
        b(datetime);
        setFlagged(false);
    }

    public String getContent() {
        return e();
    }

    public String getDate() {
        return g();
    }

    public String getNoteId() {
        return d();
    }

    public String getTitle() {
        return h();
    }

    /**
     * Returns a boxed Boolean, which is false after construction unless it is changed.
     */
    public Boolean getFlagged() {
        return f();
    }

    @Override
    public String d() {
        return this.noteId;
    }

    @Override
    public String e() {
        return this.content;
    }

    @Override
    public Boolean f() {
        return this.flagged;
    }

    @Override
    public String g() {
        return this.date;
    }

    @Override
    public String h() {
        return this.title;
    }

    @Override
    public void a(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        a(title);
    }

    @Override
    public void c(String content) {
        this.content = content;
    }

    public void setContent(String content) {
        c(content);
    }

    /**
     * Overloads d(): the no-argument form reads the id and this form writes it.
     */
    public void d(String id) {
        this.noteId = id;
    }

    public void setNoteId(String id) {
        d(id);
    }

    /**
     * Routes through the a(Boolean) overload, kept apart from a(String), which sets the title.
     */
    public void setFlagged(Boolean flagged) {
        a(flagged);
    }

    @Override
    public void a(Boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public void b(String date) {
        this.date = date;
    }
}
