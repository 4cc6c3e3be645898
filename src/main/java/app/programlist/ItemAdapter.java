/*
 * Base RecyclerView adapter that holds a list of items, a service, and an item width and height
 * that subclasses apply when binding. A null list counts as zero items.
 */
package app.programlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.model.Service;

import java.util.List;

public abstract class ItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    public List<T> items;
    /**
     * Both sizes start at -2; setItemSize and setItemHeight overwrite them and refresh every row.
     */
    public int itemWidth = -2;
    public int itemHeight = -2;
    public Service service;

    public ItemAdapter(Context context, Service service) {
        this.context = context;
        this.service = service;
        LayoutInflater.from(context);
    }

    /**
     * There is no bounds or null check: a null list or an out-of-range position throws.
     */
    public final T getItem(int position) {
        return this.items.get(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<T> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public int getSpanSize(int position) {
        return 1;
    }

    public final void setItemHeight(int height) {
        setItemSize(this.itemWidth, height);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
        notifyDataSetChanged();
    }

    /**
     * Stores the list without notifying the RecyclerView; MediaListAdapter overrides this to add a
     * refresh.
     */
    public void setItems(List<T> list) {
        this.items = list;
    }
}
