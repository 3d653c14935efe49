package com.xy.cfetiku.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter for a GridView or ListView over a live list, one item layout for all items.
 * Subclasses fill an item in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    // Kept private: anonymous subclasses use their own outer names.
    private final Context itemContext;
    private final List<T> items;
    private final int itemLayoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.itemContext = context;
        this.items = data;
        this.itemLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder helper, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView == null
                ? new ViewHolder(itemContext, parent, itemLayoutId)
                : (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        convert(holder, getItem(position));
        return holder.convertView;
    }
}
