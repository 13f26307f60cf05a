/*
 * Drives the main screen and the editor under Robolectric: adding a note, opening it from either
 * list, saving edits and rebinding a row. The store is one shared instance, so notes from earlier
 * tests can remain. The tests therefore count from notes.size() and from the end of each list,
 * where the note just added or flagged sits in store order.
 */
package apps.joe.com.jnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.joe.com.jnotes.model.Note;

import io.realm.n;
import io.realm.r;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A tall screen, so that every row is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class NotesAppTest {

    /**
     * size() and get() read the store at each call, so this one field sees notes added later.
     */
    private final r<Note> notes = n.l().all(Note.class);

    /** Adds a note through the add button and returns the EditNoteActivity intent it started. */
    private Intent add(MainActivity main) {
        main.findViewById(R.id.add).performClick();
        // performClick runs the handler at once, so the note is stored and the editor intent
        // recorded before this returns; Robolectric records started activities instead of
        // launching them.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The row view of a list, once the screen is laid out. */
    private static View row(MainActivity main, int listId, int position) {
        // Runs pending main-thread work so the list lays out after a data change;
        // findViewHolderForAdapterPosition gives null for a row without a holder.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void startsAndAddsANote() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        int before = notes.size();

        Intent started = add(main);

        assertEquals(before + 1, notes.size());
        Note note = notes.get(before);
        assertEquals(EditNoteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(note.getNoteId(), started.getStringExtra("id"));
        assertEquals("", note.getContent());
        assertEquals(false, note.getFlagged());

        // The pause and resume pass through onResume, whose data-changed notice makes the list
        // show the added row.
        controller.pause().resume();
        TextView title = row(main, R.id.notes, before).findViewById(R.id.title);
        // The new note's title is empty, and the row shows it as No Title.
        assertEquals("No Title", title.getText().toString());
    }

    @Test
    public void tappingARowOpensItsNote() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        add(main);
        Note note = notes.get(notes.size() - 1);
        // Set outside a write, so no listener runs; the flagged results still include the note
        // because they filter at each read.
        note.setFlagged(true);
        controller.pause().resume();

        row(main, R.id.notes, notes.size() - 1).findViewById(R.id.card_view).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(note.getNoteId(), opened.getStringExtra("id"));
        // A row of the all-notes list starts the editor without the new-task flag, while the
        // flagged row below sets it.
        assertEquals(0, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        r<Note> flagged = n.l().where(Note.class, "flagged", true);
        row(main, R.id.flagged_notes, flagged.size() - 1).findViewById(R.id.card_view).performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(note.getNoteId(), opened.getStringExtra("id"));
        assertEquals(EditNoteActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void editingSavesTheNote() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        Intent started = add(main);
        mainController.pause().resume();
        int position = notes.size() - 1;
        Note note = notes.get(position);
        TextView rowTitle = row(main, R.id.notes, position).findViewById(R.id.title);
        // The main screen stays paused, so onResume cannot refresh it; the row title checked below
        // must change during the save's write.
        mainController.pause();

        EditNoteActivity edit = Robolectric.buildActivity(EditNoteActivity.class, started).setup().get();
        EditText title = edit.findViewById(R.id.title);
        EditText content = edit.findViewById(R.id.content);
        CheckBox flagged = edit.findViewById(R.id.flagged);

        title.setText("Shopping");
        content.setText("milk");
        flagged.setChecked(true);
        edit.findViewById(R.id.save).performClick();

        assertTrue(edit.isFinishing());
        assertEquals("Shopping", note.getTitle());
        // Html.toHtml wraps the typed text in a paragraph with a direction attribute; the message
        // shows the whole HTML on failure.
        assertTrue(note.getContent(), note.getContent().contains("<p dir=\"ltr\">milk</p>"));
        assertEquals(true, note.getFlagged());
        assertEquals("Shopping", rowTitle.getText().toString());

        // Resuming refreshes the flagged list, where the now flagged note comes last in store
        // order.
        mainController.resume();
        r<Note> flaggedNotes = n.l().where(Note.class, "flagged", true);
        assertEquals(note, flaggedNotes.get(flaggedNotes.size() - 1));
        TextView flaggedTitle = row(main, R.id.flagged_notes, flaggedNotes.size() - 1).findViewById(R.id.title);
        assertEquals("Shopping", flaggedTitle.getText().toString());

        // Opened again, the editor shows what was saved.
        edit = Robolectric.buildActivity(EditNoteActivity.class, started).setup().get();
        // Parsing the saved paragraph back adds line breaks, hence the trim.
        assertEquals("milk", ((EditText) edit.findViewById(R.id.content)).getText().toString().trim());
        assertTrue(((CheckBox) edit.findViewById(R.id.flagged)).isChecked());
    }

    @Test
    public void aReboundRowShowsOnlyItsNewNote() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        add(main);
        add(main);
        final Note first = notes.get(notes.size() - 2);
        Note second = notes.get(notes.size() - 1);
        first.setFlagged(true);
        second.setFlagged(true);
        second.setTitle("Second");
        r<Note> flagged = n.l().where(Note.class, "flagged", true);
        // Each pair is a list's view id and its length; in both lists the two new notes are the
        // last two rows.
        int[][] lists = {{R.id.notes, notes.size()}, {R.id.flagged_notes, flagged.size()}};
        for (int[] list : lists) {
            RecyclerView view = main.findViewById(list[0]);
            RecyclerView.Adapter adapter = view.getAdapter();
            // Binding through the adapter directly needs no layout; 0 is the view type passed to
            // createViewHolder.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, 0);
            // The holder shows the second note, then is rebound to the first.
            adapter.bindViewHolder(holder, list[1] - 1);
            adapter.bindViewHolder(holder, list[1] - 2);
            // write calls the listeners of every stored note in store order, first note before
            // second, so a listener left on the second note from the earlier bind would run last
            // and put Second back in the title.
            n.l().write(new Runnable() {
                @Override
                public void run() {
                    first.setTitle("First");
                }
            });
            TextView title = holder.itemView.findViewById(R.id.title);
            assertEquals("First", title.getText().toString());
        }
    }
}
