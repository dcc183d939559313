package com.evvemex.evvemex.view.dialog;

import android.content.Context;

import com.evvemex.evvemex.view.CentreDialog;

/**
 * The same centred dialog, under the name the invoice forms use.
 */
public class CenterDialog extends CentreDialog {

    public CenterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
