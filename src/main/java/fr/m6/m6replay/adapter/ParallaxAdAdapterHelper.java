/*
 * hasParallaxAdToDisplay and getAdRowIndex tell an adapter whether and where to put the ad's row.
 * An AdViewHolder wraps the ad's own view, and bindAd stretches it to the stored parent width.
 * Setting a new ad redraws the whole adapter, while setParentSize only stores the size, which
 * takes effect at the next bind.
 */
package fr.m6.m6replay.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.ads.ParallaxAd;

/**
 * Holds the parallax ad that an adapter shows as one of its rows, at mAdRowIndex, while the
 * adapter's callbacks allow it.
 */
public class ParallaxAdAdapterHelper {

    /** The ad's row: the ad's own view, sized to the list's width. */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View adView, Rect margins, int width, int height) {
            super(adView);
            // A view can have only one parent, so the ad view is detached from any previous parent
            // before it becomes this row.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, height);
            if (margins != null) {
                params.setMargins(margins.left, margins.top, margins.right, margins.bottom);
            }
            adView.setLayoutParams(params);
        }

        public void setVisible(boolean visible) {
            // INVISIBLE rather than GONE keeps the row's space, so hiding the ad doesn't shift the
            // rows below.
            itemView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public Context mContext;
    public RecyclerView.Adapter<?> mAdapter;
    public int mAdRowIndex;
    public ParallaxAdapterHelperInterface.Callbacks mCallbacks;
    public ParallaxAd mParallaxAd;
    public int mParentWidth;
    public int mParentHeight;

    public ParallaxAdAdapterHelper(Context context, RecyclerView.Adapter<?> adapter, int adRowIndex, ParallaxAdapterHelperInterface.Callbacks callbacks) {
        mContext = context;
        mAdapter = adapter;
        mAdRowIndex = adRowIndex;
        mCallbacks = callbacks;
    }

    public boolean hasParallaxAdToDisplay() {
        // Both an ad and the callbacks' permission are needed; a null ad means no row.
        return mParallaxAd != null && mCallbacks.canDisplayParallaxAd();
    }

    public ParallaxAd getParallaxAd() {
        return mParallaxAd;
    }

    public void setParallaxAd(ParallaxAd parallaxAd) {
        mParallaxAd = parallaxAd;
        mAdapter.notifyDataSetChanged();
    }

    public void setParentSize(int width, int height) {
        mParentWidth = width;
        mParentHeight = height;
    }

    public int getParentWidth() {
        return mParentWidth;
    }

    public int getAdRowIndex() {
        return mAdRowIndex;
    }

    /** Sizes the ad's row to the list's current width. */
    public void bindAd(AdViewHolder viewHolder, int position) {
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // A width of 0 or less, as before the parent was measured, keeps the width the holder was
        // built with.
        if (params != null && mParentWidth > 0) {
            params.width = mParentWidth;
        }
    }
}
