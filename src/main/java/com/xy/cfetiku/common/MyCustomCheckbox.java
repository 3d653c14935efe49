package com.xy.cfetiku.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box of the error-report rows (item_error_correction_rv).
 */
public class MyCustomCheckbox extends AppCompatCheckBox {

    public MyCustomCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
