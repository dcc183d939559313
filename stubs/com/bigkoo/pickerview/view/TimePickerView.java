/*
 * Stand-in for Android-PickerView's TimePickerView (the library isn't served): Android's
 * DatePicker under a cancel / confirm row, always shown in a dialog. Confirm hands the picked day
 * to OnTimeSelectListener; cancel runs the cancel listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final LinearLayout container;
    private final DatePicker datePicker;

    public TimePickerView(final TimePickerBuilder options) {
        this.options = options;
        container = new LinearLayout(options.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xFFFFFFFF);

        LinearLayout buttons = new LinearLayout(options.context);
        TextView cancel = button("取消");
        TextView confirm = button("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        container.addView(buttons);

        View divider = new View(options.context);
        // Here dividerColor colours one line under the buttons, while the library uses it for the
        // lines around the selected wheel item.
        divider.setBackgroundColor(options.dividerColor);
        container.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        datePicker = new DatePicker(options.context);
        Calendar today = Calendar.getInstance();
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        if (options.timeSelectChangeListener != null) {
                            options.timeSelectChangeListener.onTimeSelectChanged(getDate());
                        }
                    }
                });
        container.addView(datePicker);

        dialog = new Dialog(options.context);
        dialog.setContentView(container);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.cancelListener != null) {
                    options.cancelListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                options.timeSelectListener.onTimeSelect(getDate(), v);
                dialog.dismiss();
            }
        });
    }

    /**
     * Gives the cancel and confirm labels textColorCenter, contentTextSize and
     * lineSpacingMultiplier, which the library applies to the wheel text instead; the library
     * styles its buttons through separate options.
     */
    private TextView button(String text) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(options.textColorCenter);
        button.setTextSize(options.contentTextSize);
        button.setLineSpacing(0, options.lineSpacingMultiplier);
        button.setPadding(30, 20, 30, 20);
        return button;
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }

    public void show() {
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
