/*
 * A NumberPicker whose positions 0 to size-1 show the given strings, with wrapping turned off.
 * getSelectedItem maps the current position back to its string.
 */
package com.evvemex.evvemex.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of text items to pick one from.
 */
public class WheelView extends NumberPicker {

    private List<String> items;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items, int selected) {
        this.items = items;
        // Displayed values are cleared before the range changes, so an old, shorter array is never
        // paired with the new range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
        setWrapSelectorWheel(false);
        setValue(selected);
    }

    public String getSelectedItem() {
        // items is null until setItems has run.
        return items.get(getValue());
    }
}
