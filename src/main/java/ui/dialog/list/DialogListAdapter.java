/*
 * Fills the rows of a DialogBuilder list dialog and reports taps through an ItemSelectionListener.
 * Each row is inflated from the given layout and tinted with the dialog's control color. On bind
 * it gets its text, color, typeface and enabled state from dialog.params, plus a checked radio
 * button or checkbox for SINGLE or MULTI lists. The row is then reordered so the control sits on
 * the side that matches the gravity and layout direction. Taps reach the listener only after
 * setItemListener has been called, and the item count is zero while params.items is null.
 */
package ui.dialog.list;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.MDTintHelper;

import ui.dialog.list.util.DialogUtils;

/**
 * Adapter for the recycler view on list dialogs created by the DialogBuilder.
 */

class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ItemHolder> {

    /**
     * The return value becomes onLongClick's result; the click path ignores it. The text argument
     * is null when the position lies past the items.
     */
    interface ItemSelectionListener {
        boolean onItemSelected(DialogBuilder dialog, View itemView, int position, CharSequence text, boolean longPress);
    }

    private final int itemLayout;
    private final DialogBuilder dialog;
    private final GravityEnum gravity;

    private ItemSelectionListener itemListener;

    DialogListAdapter(DialogBuilder dialog, int itemLayout) {
        this.dialog = dialog;
        this.itemLayout = itemLayout;
        // Gravity is read once here, so a later change to params.gravity does not reach this
        // adapter.
        this.gravity = dialog.params.gravity;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(itemLayout, parent, false);
        DialogUtils.applyColor(v, dialog.getControlColor());
        return new ItemHolder(v, this);
    }

    /**
     * Only rows with exactly two children are reordered. With END gravity in a left-to-right
     * layout, a leading control moves after the text. With START gravity in a right-to-left
     * layout, a trailing control moves before the text. The text's left and right padding are
     * swapped each time. A row already in the target order fails the instanceof check, so repeated
     * binds leave it alone.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void arrangeControl(ViewGroup view) {
        // Set gravity
        ((LinearLayout) view).setGravity(gravity.getGravityFlag() | Gravity.CENTER_VERTICAL);

        // RTL layout support with RadioButton/CheckBox on right side
        if (view.getChildCount() == 2) {
            if (gravity == GravityEnum.END && !isRtl() && view.getChildAt(0) instanceof CompoundButton) {
                // Move the control after the text
                final CompoundButton v1 = (CompoundButton) view.getChildAt(0);
                view.removeView(v1);
                // After the control is removed, the text has shifted to index 0.
                final TextView v2 = (TextView) view.getChildAt(0);
                view.removeView(v2);
                v2.setPadding(v2.getPaddingRight(), v2.getPaddingTop(), v2.getPaddingLeft(), v2.getPaddingBottom());
                view.addView(v2);
                view.addView(v1);
            } else if (gravity == GravityEnum.START && isRtl() && view.getChildAt(1) instanceof CompoundButton) {
                // Move the control before the text
                final CompoundButton v1 = (CompoundButton) view.getChildAt(1);
                view.removeView(v1);
                final TextView v2 = (TextView) view.getChildAt(0);
                view.removeView(v2);
                v2.setPadding(v2.getPaddingRight(), v2.getPaddingTop(), v2.getPaddingLeft(), v2.getPaddingBottom());
                view.addView(v1);
                view.addView(v2);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isRtl() {
        // Layout direction is unavailable below API 17, so older devices are always treated as
        // left-to-right.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            return false;

        Resources res = dialog.getContextWrapper().getContext().getResources();
        if (res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            return true;
        return false;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onBindViewHolder(ItemHolder holder, int index) {
        final View v = holder.itemView;

        // A row whose index is in disabledIndices has its color passed through adjustAlpha with
        // 0.4 and its view disabled.
        boolean disabled = DialogUtils.isIn(index, dialog.params.disabledIndices);
        int color = dialog.params.itemColor;

        if (disabled)
            color = DialogUtils.adjustAlpha(color, 0.4F);
        holder.itemView.setEnabled(!disabled);

        // Only SINGLE and MULTI rows touch the control. A colorStateList, when present, wins over
        // widgetColor for the tint.
        switch (dialog.listType) {
            case SINGLE:
                RadioButton radioButton = (RadioButton) holder.control;
                boolean selected = dialog.params.selectedIndex == index;
                if (dialog.params.colorStateList != null) {
                    MDTintHelper.setTint(radioButton, dialog.params.colorStateList);
                } else {
                    MDTintHelper.setTint(radioButton, dialog.params.widgetColor);
                }
                radioButton.setChecked(selected);
                radioButton.setEnabled(!disabled);
                break;
            case MULTI:
                CheckBox checkBox = (CheckBox) holder.control;
                boolean isChecked = dialog.selectedIndices.contains(index);
                if (dialog.params.colorStateList != null) {
                    MDTintHelper.setTint(checkBox, dialog.params.colorStateList);
                } else {
                    MDTintHelper.setTint(checkBox, dialog.params.widgetColor);
                }
                checkBox.setChecked(isChecked);
                checkBox.setEnabled(!disabled);
                break;
        }

        holder.titleView.setText(dialog.params.items.get(index));
        holder.titleView.setTextColor(color);
        dialog.applyTypeface(holder.titleView, dialog.params.typeface);

        arrangeControl((ViewGroup) v);

        final int[] ids = dialog.params.ids;
        // With ids present, row i takes ids[i]; for example, with 3 ids, index 3 and beyond get
        // NO_ID. A null ids array leaves each row's id unchanged.
        if (ids != null)
            v.setId(index < ids.length ? ids[index] : View.NO_ID);
        // The control's background is cleared at either index, because arrangeControl may have
        // moved it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ((ViewGroup) v).getChildCount() == 2) {
            if (((ViewGroup) v).getChildAt(0) instanceof CompoundButton)
                ((ViewGroup) v).getChildAt(0).setBackground(null);
            else if (((ViewGroup) v).getChildAt(1) instanceof CompoundButton)
                ((ViewGroup) v).getChildAt(1).setBackground(null);
        }

    }

    @Override
    public int getItemCount() {
        return dialog.params.items != null ? dialog.params.items.size() : 0;
    }

    void setItemListener(DialogListAdapter.ItemSelectionListener listener){
        itemListener = listener;
    }

    @SuppressWarnings("PointlessBooleanExpression")
    static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final CompoundButton control;
        final TextView titleView;

        final DialogListAdapter adapter;

        ItemHolder(View itemView, DialogListAdapter adapter) {
            super(itemView);

            this.control = itemView.findViewById(Ids.md_control);
            this.titleView = itemView.findViewById(Ids.md_title);
            this.adapter = adapter;


            itemView.setOnClickListener(this);
            // Long presses are wired only when params.longClickListener is set, and they are then
            // forwarded to itemListener with longPress true.
            if (adapter.dialog.params.longClickListener != null)
                itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is the position a holder reports while its row is being removed or not
            // yet laid out, and such clicks are dropped.
            if(adapter.itemListener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                CharSequence text = null;
                // The text stays null when items is null or the position is past its end, and the
                // listener is still called.
                if (adapter.dialog.params.items != null && getAdapterPosition() < adapter.dialog.params.items.size())
                    text = adapter.dialog.params.items.get(getAdapterPosition());
                adapter.itemListener.onItemSelected(adapter.dialog, v, getAdapterPosition(), text, false);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(adapter.itemListener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                CharSequence text = null;
                if (adapter.dialog.params.items != null && getAdapterPosition() < adapter.dialog.params.items.size())
                    text = adapter.dialog.params.items.get(getAdapterPosition());
                return adapter.itemListener.onItemSelected(adapter.dialog, v, getAdapterPosition(), text, true);
            }
            // With no listener, or with no position while the row is changing, the long press is
            // reported as not consumed.
            return false;
        }
    }
}
