/*
 * Declares a nested ViewHolder type and callbacks that report whether a parallax ad can show and
 * its position.
 */
package fr.m6.m6replay.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ParallaxAdapterHelperInterface<T, VH extends RecyclerView.ViewHolder> {

    interface ViewHolder {
    }

    interface Callbacks {

        boolean canDisplayParallaxAd();

        int getAdPosition();

    }
}
