package com.xy.cfetiku.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading for HTML shown in a TextView.
 */
public class ImageGetterUtils {

    /**
     * Html.ImageGetter that loads each &lt;img&gt; with Glide. A grey placeholder stands in until
     * the image arrives; then the image takes its place, scaled down to the TextView's width, and
     * the TextView's text is set again so it is laid out anew.
     */
    public static class MyImageGetter implements Html.ImageGetter {

        private final Context context;
        private final TextView target;

        public MyImageGetter(Context context, TextView target) {
            this.context = context;
            this.target = target;
        }

        @Override
        public Drawable getDrawable(String source) {
            final LevelListDrawable drawable = new LevelListDrawable();
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            drawable.addLevel(0, 0, new ColorDrawable(Color.LTGRAY));
            drawable.setBounds(0, 0, size, size);
            // The application context keeps the load alive when the screen that asked is gone.
            Glide.with(context.getApplicationContext()).load(source).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    int maxWidth = target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();
                    if (maxWidth > 0 && width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    drawable.addLevel(1, 1, resource);
                    drawable.setLevel(1);
                    drawable.setBounds(0, 0, width, height);
                    target.setText(target.getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            return drawable;
        }
    }
}
