/*
 * Inflates the update layout in the ActionSheetDialogStyle theme, writes the bean's version name
 * into the version line and passes click listeners for the two buttons through to their views. No
 * code here dismisses the dialog, so the caller's listeners must do it.
 */
package com.evvemex.evvemex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvemex.evvemex.R;
import com.evvemex.evvemex.bean.appVersionUpdate_bean;

/**
 * Tells of a new version: left button for later, right button to download.
 */
public class UpdateDialog extends Dialog {

    private final TextView tv_left;
    private final TextView tv_right;

    public UpdateDialog(Context context, appVersionUpdate_bean.DataBean data) {
        super(context, R.style.ActionSheetDialogStyle);
        // The content must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_version)).setText(context.getString(R.string.update_version, data.getVersionName()));
        // The two buttons are kept so the setters can attach listeners after construction. Each
        // call replaces the previous listener.
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
    }

    public void setOnLeftBtnClickListener(View.OnClickListener listener) {
        tv_left.setOnClickListener(listener);
    }

    public void setOnRightBtnClickListener(View.OnClickListener listener) {
        tv_right.setOnClickListener(listener);
    }
}
