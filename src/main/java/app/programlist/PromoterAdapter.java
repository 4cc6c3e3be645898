/*
 * Shows banner ads as fixed-size rows in a RecyclerView, using the shared ItemAdapter base for
 * items and dimensions. setItems replaces the whole list and refreshes it. Binding sizes the row,
 * clears its container and moves the ad's own view into it.
 */
package app.programlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.ads.BannerAd;
import app.resources4.LayoutResources;

import java.util.List;

public final class PromoterAdapter extends ItemAdapter {
    public PromoterAdapter(Context context) {
        // Starts with no items until setItems is called.
        super(context, null);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List items) {
        this.items = items;
        // Every row is refreshed because the new list may share nothing with the old one.
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromoterViewHolder(LayoutInflater.from(this.context).inflate(LayoutResources.program_promoter_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        PromoterViewHolder holder = (PromoterViewHolder) h;
        BannerAd sponsorAd = (BannerAd) getItem(position);
        // Width and height come from the base adapter's itemWidth and itemHeight, and the params
        // are set again so the new size is applied.
        holder.itemView.getLayoutParams().width = itemWidth;
        holder.itemView.getLayoutParams().height = itemHeight;
        holder.itemView.setLayoutParams(holder.itemView.getLayoutParams());
        // A recycled holder may still hold the previous ad's view.
        holder.container.removeAllViews();
        View adView = sponsorAd.getView();
        // A view can have only one parent, so an ad view still attached elsewhere is detached
        // first; otherwise addView would throw.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        holder.container.addView(adView);
    }

    public static final class PromoterViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;

        public PromoterViewHolder(View view) {
            super(view);
            // The inflated root is itself the container.
            container = (ViewGroup) view;
        }
    }
}
