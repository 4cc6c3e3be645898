package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a fixed list of items; subclasses build the row views.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<T> items;

    public SimpleListAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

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
}
