package com.xy.cfetiku.common.nice_spinner;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down picker drawn as a text view. Items are HTML; the first one starts selected. A click
 * opens the list below the view, and picking a row shows it and reports its index in the data
 * list to the listener.
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<CharSequence> items = new ArrayList<>();
    private final ListPopupWindow popupWindow;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            setText(items.get(position));
            popupWindow.dismiss();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(parent, view, position, id);
            }
        });
        setOnClickListener(v -> {
            if (!items.isEmpty()) {
                popupWindow.show();
            }
        });
    }

    public void attachDataSource(List<String> data) {
        items.clear();
        for (String item : data) {
            items.add(Html.fromHtml(item));
        }
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
