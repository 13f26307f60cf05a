/*
 * Loads one stored note by the id in its intent, fills a title field, a content field and a
 * checkbox from it, and on save writes the three back inside one store write, then closes. Content
 * is HTML: it is parsed for display and rebuilt from the edited text, so plain typed text comes
 * back wrapped in paragraph markup.
 */
package apps.joe.com.jnotes;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.d;

import apps.joe.com.jnotes.model.Note;

import io.realm.n;

/**
 * Edits the note whose id comes under "id": its title, its content (HTML, as the lists render it)
 * and its flag. Save writes them and finishes.
 */
public class EditNoteActivity extends d {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note);
        final n realm = n.l();
        // The intent must carry the id of a stored note, because with no match the results are
        // empty and get(0) throws.
        final Note note = realm.where(Note.class, "noteId", getIntent().getStringExtra("id")).get(0);

        final EditText titleView = findViewById(R.id.title);
        final EditText contentView = findViewById(R.id.content);
        final CheckBox flaggedView = findViewById(R.id.flagged);
        titleView.setText(note.getTitle());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView.setText(Html.fromHtml(note.getContent(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            contentView.setText(Html.fromHtml(note.getContent()));
        }
        flaggedView.setChecked(note.getFlagged());

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // write runs these setters first and then calls the listeners registered on stored
                // notes, so rows bound to this note can update before finish.
                realm.write(new Runnable() {
                    @Override
                    public void run() {
                        note.setTitle(titleView.getText().toString());
                        note.setContent(Html.toHtml(contentView.getText()));
                        note.setFlagged(flaggedView.isChecked());
                    }
                });
                finish();
            }
        });
    }
}
