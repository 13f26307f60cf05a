/*
 * Shows a list of notes as card rows in a RecyclerView. onCreateViewHolder inflates notes_row, the
 * holder looks up its card and three text views once, and onBindViewHolder fills them from the
 * note at the given position. Tapping a card starts EditNoteActivity with the note's id under the
 * extra key "id". Each bind also gives the holder a new callback that rewrites the same three
 * views from the note it receives. The note and that callback are kept on the holder so the next
 * bind can remove them.
 */
package apps.joe.com.jnotes.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.d;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import apps.joe.com.jnotes.EditNoteActivity;
import apps.joe.com.jnotes.R;
import apps.joe.com.jnotes.model.Note;

import io.realm.n;
import io.realm.p;
import io.realm.r;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {

    private Context context;
    private r<Note> notes;

    public NotesAdapter(r<Note> notes, Context context, d activity) {
        this.notes = notes;
        this.context = context;
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_row, parent, false);
        return new NoteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final NoteViewHolder holder, int position) {
        final Note note = notes.get(position);
        n.l();
        // A title that is blank after trimming, such as "   ", shows the placeholder "No Title".
        // Any other title is shown untrimmed.
        holder.titleView.setText(note.getTitle().trim().isEmpty() ? "No Title" : note.getTitle());
        // Content is parsed as HTML. API 24 and above take an explicit mode, here
        // FROM_HTML_MODE_COMPACT, while older releases use the one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.contentView.setText(Html.fromHtml(note.getContent(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.contentView.setText(Html.fromHtml(note.getContent()));
        }
        holder.dateView.setText(note.getDate());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is captured when the row is bound, so a tap opens the note this holder
                // was last bound to.
                context.startActivity(new Intent(context, EditNoteActivity.class).putExtra("id", note.getNoteId()));
            }
        });

        // A rebound holder first drops the listener that it registered on its previous note.
        if (holder.note != null) {
            holder.note.removeListener(holder.listener);
        }
        // Stored so the next bind of this recycled holder can remove the callback created below.
        holder.note = note;

        // The callback shows the title as it is, so an empty title is not replaced by "No Title"
        // here. An exception part-way through leaves the views already set and is swallowed.
        holder.listener = new p<Note>() {
            @Override
            public void a(Note object) {
                try {
                    holder.titleView.setText(object.getTitle());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.contentView.setText(Html.fromHtml(object.getContent(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        holder.contentView.setText(Html.fromHtml(object.getContent()));
                    }
                    holder.dateView.setText(object.getDate());
                } catch (Exception e) {

                }
            }
        };
        note.a(holder.listener);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView titleView;
        public TextView contentView;
        public TextView dateView;
        /** The note this holder shows, and the listener registered on it. */
        public Note note;
        public p<Note> listener;

        /**
         * Views are looked up once per holder, so binds reuse these references instead of
         * searching the row again.
         */
        public NoteViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card_view);
            titleView = view.findViewById(R.id.title);
            contentView = view.findViewById(R.id.content);
            dateView = view.findViewById(R.id.date);

        }
    }
}
