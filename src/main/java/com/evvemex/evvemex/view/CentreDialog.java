package com.evvemex.evvemex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * A dialog in the middle of the screen, styled by the given theme.
 */
public class CentreDialog extends Dialog {

    public CentreDialog(Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setGravity(Gravity.CENTER);
    }
}
