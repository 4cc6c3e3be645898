/*
 * Scrolling player info view. It inflates its operators-and-channels layout into itself and keeps
 * references to the cover image, the caption and the grid layout for callers to fill.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import hu.welnovik.android.rtlmost.R;

public class OperatorsChannelsPlayerInfoView extends ScrollView {
    public ImageView mCoverImageView;
    public TextView mCaptionTextView;
    public GridLayout mGridLayout;

    public OperatorsChannelsPlayerInfoView(Context context) {
        super(context);
        // Attaching to this view is what lets the findViewById calls below find the children.
        LayoutInflater.from(getContext()).inflate(R.layout.player_info_operators_channels, this, true);
        mCoverImageView = findViewById(R.id.cover);
        mCaptionTextView = findViewById(R.id.caption);
        mGridLayout = findViewById(R.id.gridlayout);
    }
}
