/*
 * Shows DialogBuilder lists of three colours under Robolectric and checks each list type: which
 * rows a tap checks, what the callback reports, how disabled rows look, how long presses and row
 * ids are handled, and where the control sits for end gravity. For each tap the callback appends a
 * pair to reported: the index, or for a multi-choice list a copy of the checked indices, then the
 * row text.
 */
package ui.dialog.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

    /**
     * JUnit makes a new instance for each test, so reported starts empty in each.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> reported = new ArrayList<>();

    private DialogBuilder builder(DialogBuilder.ListType listType) {
        DialogBuilder builder = new DialogBuilder(activity, listType);
        builder.params.items = Arrays.<CharSequence>asList("Red", "Green", "Blue");
        builder.params.callback = new DialogBuilder.Callback() {
            @Override
            public void onSelection(DialogBuilder dialog, int index, CharSequence text) {
                // This is a copy, because selectedIndices keeps changing; storing the list itself
                // would show only its last state in every entry.
                reported.add(listType == DialogBuilder.ListType.MULTI ? new ArrayList<>(dialog.selectedIndices) : index);
                reported.add(text);
            }
        };
        return builder;
    }

    /** The row at index of the shown dialog's list, laid out. */
    private static ViewGroup row(Dialog dialog, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        // show() sets the list as the dialog's content view, so it is the content frame's first
        // child.
        RecyclerView list = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(0, 0);
        // Measuring unspecified and laying out at 1000 by 1000 gives all three rows holders; doing
        // it on each call picks up the rebinding that a tap triggers.
        list.layout(0, 0, 1000, 1000);
        return (ViewGroup) list.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void singleChoiceChecksTheTappedRowAlone() {
        DialogBuilder builder = builder(DialogBuilder.ListType.SINGLE);
        builder.params.selectedIndex = 0;
        Dialog dialog = builder.show();
        assertTrue(((RadioButton) row(dialog, 0).findViewById(Ids.md_control)).isChecked());

        // Tapping row 2 moves selectedIndex from 0 to 2 and redraws, and unlike a plain list the
        // dialog stays open.
        row(dialog, 2).performClick();

        assertEquals(Arrays.<Object>asList(2, "Blue"), reported);
        assertFalse(((RadioButton) row(dialog, 0).findViewById(Ids.md_control)).isChecked());
        assertTrue(((RadioButton) row(dialog, 2).findViewById(Ids.md_control)).isChecked());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void multiChoiceTogglesRowsAndDimsDisabledOnes() {
        DialogBuilder builder = builder(DialogBuilder.ListType.MULTI);
        builder.params.disabledIndices = new int[]{1};
        // Black text has the full alpha of 255, which makes the disabled row's lower alpha easy to
        // check.
        builder.params.itemColor = Color.BLACK;
        Dialog dialog = builder.show();

        row(dialog, 0).performClick();
        row(dialog, 2).performClick();
        // The toggling runs as follows: tapping 0 gives [0], tapping 2 gives [0, 2], and tapping 0
        // again removes it, giving [2].
        row(dialog, 0).performClick();

        assertEquals(Arrays.<Object>asList(Arrays.asList(0), "Red", Arrays.asList(0, 2), "Blue", Arrays.asList(2), "Red"), reported);
        assertFalse(((CheckBox) row(dialog, 0).findViewById(Ids.md_control)).isChecked());
        assertTrue(((CheckBox) row(dialog, 2).findViewById(Ids.md_control)).isChecked());

        ViewGroup disabled = row(dialog, 1);
        assertFalse(disabled.isEnabled());
        assertFalse(disabled.findViewById(Ids.md_control).isEnabled());
        // The disabled row's text keeps 102 of 255 alpha, two fifths of the enabled row's.
        assertEquals(102, Color.alpha(((TextView) disabled.findViewById(Ids.md_title)).getCurrentTextColor()));
        assertEquals(255, Color.alpha(((TextView) row(dialog, 0).findViewById(Ids.md_title)).getCurrentTextColor()));
    }

    @Test
    public void plainListReportsTapsLongPressesAndIds() {
        DialogBuilder builder = builder(DialogBuilder.ListType.REGULAR);
        Dialog dialog = builder.show();
        // With no long-click listener set, the long press is not consumed and nothing reaches the
        // callback.
        assertFalse(row(dialog, 0).performLongClick());
        assertTrue(reported.isEmpty());
        row(dialog, 1).performClick();
        assertEquals(Arrays.<Object>asList(1, "Green"), reported);
        // A plain list dismisses itself on a tap, before it reports the index and text.
        assertFalse(dialog.isShowing());

        final List<View> pressed = new ArrayList<>();
        builder = builder(DialogBuilder.ListType.REGULAR);
        // Ids are given for rows 0 and 1 only, so row 2 keeps View.NO_ID, which is -1.
        builder.params.ids = new int[]{101, 102};
        builder.params.longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                pressed.add(v);
                return true;
            }
        };
        dialog = builder.show();
        // The listener returns true, so the press counts as consumed, and it receives the row view
        // itself.
        assertTrue(row(dialog, 1).performLongClick());
        assertEquals(Arrays.<View>asList(row(dialog, 1)), pressed);
        assertEquals(102, row(dialog, 1).getId());
        assertEquals(-1, row(dialog, 2).getId());
    }

    @Test
    public void gravityEndPutsTheControlAfterTheText() {
        DialogBuilder builder = builder(DialogBuilder.ListType.SINGLE);
        builder.params.gravity = GravityEnum.END;
        Dialog dialog = builder.show();
        assertTrue(row(dialog, 0).getChildAt(1) instanceof CompoundButton);
        assertNull(row(dialog, 0).getChildAt(1).getBackground());

        // The tap rebinds every row, and the checks after it show that rebinding keeps the control
        // after the text.
        row(dialog, 0).performClick();

        assertTrue(row(dialog, 0).getChildAt(1) instanceof CompoundButton);
        assertTrue(row(dialog, 0).getChildAt(0) instanceof TextView);
    }
}
