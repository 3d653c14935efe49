package com.xy.cfetiku.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows a dialog with a given layout and keeps it as the current one, so dismiss() can close it
 * from any listener. Showing a new dialog closes the current one first.
 */
public class DialogUtil {

    private static Dialog current;

    /**
     * A dialog the user may cancel; returns its inflated content view.
     */
    public static View dialog1(Context context, int layoutRes) {
        return show(context, layoutRes, true);
    }

    /**
     * A dialog that cannot be cancelled when mandatory is true; returns its inflated content view.
     */
    public static View dialog(Context context, int layoutRes, boolean mandatory) {
        return show(context, layoutRes, !mandatory);
    }

    /**
     * Dismisses the current dialog, if any.
     */
    public static void dismiss() {
        if (current != null) {
            try {
                current.dismiss();
            } catch (IllegalArgumentException e) {
                // Its window is already gone with its activity.
            }
            current = null;
        }
    }

    private static View show(Context context, int layoutRes, boolean cancelable) {
        dismiss();
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        current = dialog;
        return view;
    }
}
