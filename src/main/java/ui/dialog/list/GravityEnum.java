package ui.dialog.list;

import android.view.Gravity;

/**
 * Where a list row places its control and text.
 */
public enum GravityEnum {
    START, CENTER, END;

    public int getGravityFlag() {
        switch (this) {
            case CENTER:
                // Centres horizontally only, leaving vertical placement to the layout.
                return Gravity.CENTER_HORIZONTAL;
            case END:
                return Gravity.END;
            default:
                return Gravity.START;
        }
    }
}
