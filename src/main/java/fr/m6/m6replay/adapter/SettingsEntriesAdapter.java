/*
 * Supplies rows for a list of settings titles and reuses views through a Holder stored in each
 * view's tag. On tablets, the row at mSelectedPosition shows its arrow and white text, and every
 * other row gets grey text and a hidden arrow. On other devices the arrow and text color are left
 * as the layout sets them.
 */
package fr.m6.m6replay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevia.common.adapter.AbstractAdapter;

import fr.m6.m6replay.manager.AppManager;

import hu.welnovik.android.rtlmost.R;

import java.util.List;

public class SettingsEntriesAdapter extends AbstractAdapter<String> {

    /**
     * -1 matches no row, so nothing is highlighted until a position is assigned. Changing it does
     * not refresh the list by itself.
     */
    public int mSelectedPosition = -1;

    public SettingsEntriesAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.settings_entry, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }
        else {
            // A recycled view already carries its Holder, so the lookups and shadow setup run only
            // once per inflated view.
            holder = (Holder) convertView.getTag();
        }

        String title = mItems.get(position);
        holder.textView.setText(title);

        if (AppManager.SingletonHolder.sInstance.isTablet()) {
            holder.arrowView.setVisibility(position == mSelectedPosition ? View.VISIBLE : View.GONE);
            holder.textView.setTextColor(position == mSelectedPosition ? Color.WHITE :
                                         Color.parseColor("#888888"));
        }

        return convertView;
    }

    /**
     * Non-static so it can reach the adapter's mContext for the dp conversion.
     */
    public class Holder {

        public TextView textView;
        public View arrowView;

        public Holder(View view) {
            textView = (TextView) view.findViewById(com.gemius.sdk.R.id.text);
            arrowView = view.findViewById(R.id.arrow);

            // Shadow radius, dx and dy are given in dp
            textView.setShadowLayer(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, mContext.getResources().getDisplayMetrics()),
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F, mContext.getResources().getDisplayMetrics()),
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, mContext.getResources().getDisplayMetrics()),
                                    Color.parseColor("#99000000"));
        }
    }
}
