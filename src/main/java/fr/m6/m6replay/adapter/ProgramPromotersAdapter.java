/*
 * Lays out banner ads in a RecyclerView, one per row, by moving each ad's own view into the row's
 * container. Rows are sized from the item width and height held by the base adapter. setItems
 * replaces the whole list and rebinds every row.
 */
package fr.m6.m6replay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.ads.BannerAd;

import hu.welnovik.android.rtlmost.R;

import java.util.List;

public class ProgramPromotersAdapter extends AbstractRecyclerViewAdapter<BannerAd, ProgramPromotersAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup containerView;

        public ViewHolder(View itemView) {
            super(itemView);
            containerView = (ViewGroup) itemView;
        }
    }

    public ProgramPromotersAdapter(Context context) {
        super(context, null);
    }

    @Override
    public void setItems(List items) {
        // The given list is stored as is, without copying, and every row is refreshed.
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public ProgramPromotersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.program_promoter_item, parent, false);
        return new ProgramPromotersAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProgramPromotersAdapter.ViewHolder viewHolder, int position) {
        BannerAd bannerAd = mItems.get(position);

        // Each row is forced to the base adapter's item size. setLayoutParams is called again so
        // the edited params take effect in a new layout pass.
        viewHolder.itemView.getLayoutParams().width = mItemWidth;
        viewHolder.itemView.getLayoutParams().height = mItemHeight;

        viewHolder.itemView.setLayoutParams(viewHolder.itemView.getLayoutParams());
        // Holders are recycled, so the previous ad is removed first. addView also requires the ad
        // view to have no parent, so it is taken from a holder that still shows it.
        viewHolder.containerView.removeAllViews();
        View adView = bannerAd.getView();
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        viewHolder.containerView.addView(adView);
    }

}
