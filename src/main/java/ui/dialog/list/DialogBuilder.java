package ui.dialog.list;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a dialog that lists params.items: a plain list, a single-choice list or a multi-choice
 * list. A caller sets params' fields, then calls show().
 */
public class DialogBuilder {

    public enum ListType {
        REGULAR, SINGLE, MULTI
    }

    /**
     * Hears a tap on a row. A plain list is dismissed first; in a multi-choice list,
     * selectedIndices holds the checked rows.
     */
    public interface Callback {
        void onSelection(DialogBuilder dialog, int index, CharSequence text);
    }

    public static class Params {
        public List<CharSequence> items;
        public Callback callback;
        /** Hears a long press on a row; its answer decides whether the press is consumed. */
        public View.OnLongClickListener longClickListener;
        /**
         * -1 means no row is checked. Only a single-choice list reads or sets it.
         */
        public int selectedIndex = -1;
        /**
         * Rows at these indices are shown disabled. Null means every row is enabled.
         */
        public int[] disabledIndices;
        /** The rows' view ids, by index. */
        public int[] ids;
        public GravityEnum gravity = GravityEnum.START;
        /**
         * Black at alpha 0xDE, that is 222 of 255, about 87%.
         */
        public int itemColor = 0xDE000000;
        public int widgetColor = 0xFF00796B;
        public ColorStateList colorStateList;
        public Typeface typeface;
    }

    public final Params params = new Params();
    public final ListType listType;
    /**
     * Holds checked rows in tap order. Only a multi-choice list uses it.
     */
    public final List<Integer> selectedIndices = new ArrayList<>();

    private final Context context;
    private Dialog dialog;

    public DialogBuilder(Context context, ListType listType) {
        this.context = context;
        this.listType = listType;
    }

    public Dialog show() {
        final DialogListAdapter adapter = new DialogListAdapter(this, listType == ListType.SINGLE
                ? R.layout.md_listitem_singlechoice
                : listType == ListType.MULTI ? R.layout.md_listitem_multichoice : R.layout.md_listitem);
        adapter.setItemListener(new DialogListAdapter.ItemSelectionListener() {
            @Override
            public boolean onItemSelected(DialogBuilder builder, View itemView, int position, CharSequence text, boolean longPress) {
                // A long press never reaches the callback and changes no selection.
                if (longPress) {
                    return params.longClickListener.onLongClick(itemView);
                }
                if (listType == ListType.SINGLE) {
                    params.selectedIndex = position;
                    // Redrawing every row unchecks the row that was checked before.
                    adapter.notifyDataSetChanged();
                } else if (listType == ListType.MULTI) {
                    // remove(Object) removes by value. remove(int) would remove by position. A
                    // tapped row is dropped if present, otherwise appended: taps 0, 2, 0 give [0],
                    // [0, 2], [2].
                    if (!selectedIndices.remove(Integer.valueOf(position))) {
                        selectedIndices.add(position);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A plain list closes before the callback runs. Single and multi lists stay
                    // open.
                    dialog.dismiss();
                }
                // The callback runs after the selection is updated, so it sees the new state.
                if (params.callback != null) {
                    params.callback.onSelection(builder, position, text);
                }
                return true;
            }
        });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // dialog is assigned before any row can be tapped; a plain-list tap dismisses it.
        dialog = new Dialog(context);
        dialog.setContentView(list);
        dialog.show();
        return dialog;
    }

    /** The color that a pressed row shows. */
    int getControlColor() {
        return params.widgetColor;
    }

    /** The shown dialog, whose context holds the layout direction. */
    Dialog getContextWrapper() {
        return dialog;
    }

    void applyTypeface(TextView view, Typeface typeface) {
        // A null typeface leaves the view's own typeface.
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }
}
