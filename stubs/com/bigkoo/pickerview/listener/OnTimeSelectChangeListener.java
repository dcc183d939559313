/*
 * Stand-in for Android-PickerView's OnTimeSelectChangeListener (the library isn't served).
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
