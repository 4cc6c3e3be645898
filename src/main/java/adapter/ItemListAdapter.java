package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose items subclasses replace as a whole (then call notifyDataSetChanged); a null
 * list shows no rows. Subclasses build the row views.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public List<T> items;

    public ItemListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
