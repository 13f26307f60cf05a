package ui.dialog.list.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class DialogUtils {

    /** Gives the view a background that shows the color while it is pressed. */
    public static void applyColor(View view, int color) {
        StateListDrawable background = new StateListDrawable();
        // Only the pressed state has a drawable, so other states show no background. With alpha
        // 0xFF, 255 * 0.3 rounds to 77.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(adjustAlpha(color, 0.3F)));
        view.setBackground(background);
    }

    /** Whether the array holds the value; false for a null array. */
    public static boolean isIn(int find, int[] array) {
        if (array == null) {
            return false;
        }
        for (int value : array) {
            if (value == find) {
                return true;
            }
        }
        return false;
    }

    /** The color with its alpha scaled by factor, red, green and blue kept. */
    public static int adjustAlpha(int color, float factor) {
        // Rounds rather than truncates. The factor should stay within 0 to 1, since the alpha is
        // not clamped to 255.
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
