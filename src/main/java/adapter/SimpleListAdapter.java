package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the items given at construction or replaced as a whole by a subclass (which
 * then calls notifyDataSetChanged); a null list shows no rows. Subclasses build the row views.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public List<T> items;

    public SimpleListAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public SimpleListAdapter(Context context) {
        this(context, null);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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
