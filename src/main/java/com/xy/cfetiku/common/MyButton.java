package com.xy.cfetiku.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Round floating button of the practice screens showing answered/total (e.g. "3/20"); a tap
 * opens the answer sheet.
 */
public class MyButton extends AbastractDragFloatActionButton {

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#FF4E50"));
        setBackground(bg);
        setTextColor(Color.WHITE);
    }

    /**
     * Shows the progress text, e.g. "3/20".
     */
    public void setText(Context context, String text) {
        setText(text);
    }
}
