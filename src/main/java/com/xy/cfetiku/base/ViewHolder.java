package com.xy.cfetiku.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Item holder of CommonAdapter. It is stored as the tag of its item view and reused with it;
 * mPosition is the position the item view currently shows.
 */
public class ViewHolder {

    public int mPosition;
    final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}
