/*
 * Stand-in for material-dialogs' tint helper: the registry serves that library only with
 * support-library dependencies it does not serve. It tints a control's button with a colour or a
 * colour list.
 */
package com.afollestad.materialdialogs.internal;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.widget.CompoundButton;

public class MDTintHelper {

    /** Checked: the colour; unchecked: grey; disabled: the colour, faint. */
    public static void setTint(CompoundButton button, int color) {
        int disabled = Color.argb(0x42, Color.red(color), Color.green(color), Color.blue(color));
        setTint(button, new ColorStateList(new int[][]{
                {-android.R.attr.state_enabled},
                {android.R.attr.state_checked},
                {}
        }, new int[]{disabled, color, Color.GRAY}));
    }

    public static void setTint(CompoundButton button, ColorStateList colors) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setButtonTintList(colors);
        }
    }
}
