package com.xy.cfetiku.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text with a clickable picture on its right, a plain grey dot standing in for a clear icon.
 */
public class WanEditText extends AppCompatEditText {

    public interface OnRightPicClickListener {
        /**
         * @param text the text in the field when the picture was touched
         */
        void onRightPicClick(String text);
    }

    private OnRightPicClickListener rightPicClickListener;

    public WanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        GradientDrawable clear = new GradientDrawable();
        clear.setShape(GradientDrawable.OVAL);
        clear.setColor(Color.parseColor("#BBBBBB"));
        clear.setSize(size, size);
        setCompoundDrawablesWithIntrinsicBounds(null, null, clear, null);
    }

    public void setRightPicOnclickListener(OnRightPicClickListener listener) {
        this.rightPicClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (rightPicClickListener != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            rightPicClickListener.onRightPicClick(getText().toString());
            return true;
        }
        return super.onTouchEvent(event);
    }
}
