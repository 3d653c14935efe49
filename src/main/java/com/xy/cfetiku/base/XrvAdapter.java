package com.xy.cfetiku.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a live list, one row layout for all items. Subclasses fill rows in either
 * onBindViewHolder form or in bind. The list is kept, not copied: callers change it and then call
 * notifyDataSetChanged.
 */
public abstract class XrvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Kept private: anonymous subclasses use their own outer names such as list and position.
    private final int itemLayoutId;
    private final Context itemContext;
    private final List<T> items;

    public XrvAdapter(int layoutId, Context context, List<T> data) {
        this.itemLayoutId = layoutId;
        this.itemContext = context;
        this.items = data;
    }

    public abstract void bind(XrvViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new XrvViewHolder(LayoutInflater.from(itemContext).inflate(itemLayoutId, parent, false));
    }

    /**
     * The form RecyclerView calls; by default it hands over to the XrvViewHolder form.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((XrvViewHolder) holder, position);
    }

    public void onBindViewHolder(XrvViewHolder holder, int position) {
        bind(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
