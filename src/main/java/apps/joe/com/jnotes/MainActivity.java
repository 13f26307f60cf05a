/*
 * Shows two lists over one shared store: every note, and the flagged notes. It also creates a
 * blank note on demand and opens it in the editor. Both adapters hold results that filter the
 * store on each call, so after edits on another screen only the data-changed notices in onResume
 * are needed to show new, edited or newly flagged notes.
 */
package apps.joe.com.jnotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.d;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.joe.com.jnotes.adapter.NotesAdapter;
import apps.joe.com.jnotes.adapter.NotesFlagAdapter;
import apps.joe.com.jnotes.model.Note;

import io.realm.n;

import java.util.UUID;

/**
 * The start: lists the stored notes and the flagged ones, and adds a note, which it opens in
 * EditNoteActivity.
 */
public class MainActivity extends d {

    private n realm;
    private NotesAdapter notesAdapter;
    private NotesFlagAdapter flaggedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        realm = n.l();

        notesAdapter = new NotesAdapter(realm.all(Note.class), this, this);
        RecyclerView notesList = findViewById(R.id.notes);
        notesList.setLayoutManager(new LinearLayoutManager(this));
        notesList.setAdapter(notesAdapter);

        // Keeps notes whose field named flagged equals true; the name must match a field declared
        // on Note, or where throws.
        flaggedAdapter = new NotesFlagAdapter(realm.where(Note.class, "flagged", true), this, this);
        RecyclerView flaggedList = findViewById(R.id.flagged_notes);
        flaggedList.setLayoutManager(new LinearLayoutManager(this));
        flaggedList.setAdapter(flaggedAdapter);

        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Note note = new Note();
                // A random UUID gives the note an id that the editor can look it up by.
                note.setNoteId(UUID.randomUUID().toString());
                note.setTitle("");
                note.setContent("");
                realm.write(new Runnable() {
                    @Override
                    public void run() {
                        // The note is stored before the editor starts, since the editor looks it
                        // up by id at once; it lands at the end of the all-notes list.
                        realm.add(note);
                    }
                });
                startActivity(new Intent(MainActivity.this, EditNoteActivity.class).putExtra("id", note.getNoteId()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notes may have been added, edited or flagged on another screen.
        notesAdapter.notifyDataSetChanged();
        flaggedAdapter.notifyDataSetChanged();
    }
}
