/*
 * Lists setting names in an adapter-backed list and, on tablets, marks the selected row. getView
 * reuses rows through a holder kept in the view's tag. The holder finds the label and arrow and
 * gives the label a text shadow once when the row is created.
 */
package app.programlist;

import android.util.TypedValue;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.SimpleListAdapter;
import app.policy.DeviceConfig;
import app.resources4.ViewIds;
import app.resources4.LayoutResources;

import java.util.List;

public final class SettingsAdapter extends SimpleListAdapter<String> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * -1 matches no position, so no row is highlighted until an index is set.
     */
    public int selectedIndex = -1;

    public SettingsAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        SettingsViewHolder holder;
        // A new row is inflated only when there is no row to reuse; a reused row already has its
        // holder in its tag.
        if (view == null) {
            view = inflater.inflate(LayoutResources.settings_entry, parent, false);
            holder = new SettingsViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SettingsViewHolder) view.getTag();
        }
        holder.label.setText((CharSequence) getItem(position));

        // Only tablets set the arrow and color here; on other devices these keep their values from
        // the layout.
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            holder.arrow.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
            // The selected row is white and the other rows are grey.
            holder.label.setTextColor(position == selectedIndex ? Color.WHITE : Color.parseColor("#888888"));
        }
        return view;
    }

    public final class SettingsViewHolder {
        public TextView label;
        public View arrow;

        public SettingsViewHolder(View view) {
            label = (TextView) view.findViewById(ViewIds.text);
            // The shadow has a 3dp blur, no horizontal offset, a 1dp downward offset and a
            // translucent black color, and it is set once for each inflated row.
            arrow = view.findViewById(ViewIds.arrow);
            // shadow radius and offsets given in dp
            label.setShadowLayer(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, SettingsAdapter.this.context.getResources().getDisplayMetrics()),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F, SettingsAdapter.this.context.getResources().getDisplayMetrics()),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, SettingsAdapter.this.context.getResources().getDisplayMetrics()),
                    Color.parseColor("#99000000"));
        }
    }
}
