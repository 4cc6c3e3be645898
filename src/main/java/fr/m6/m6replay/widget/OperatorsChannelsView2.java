/*
 * A ScrollView that inflates the operators-channels layout into itself and exposes its cover
 * image, caption text and grid layout as fields. Each constructor calls initViews right after the
 * superclass, so the three fields are set once construction ends.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.resources4.LayoutResources;
import app.resources4.ViewIds;

public final class OperatorsChannelsView2 extends ScrollView {
    public ImageView cover;
    public TextView caption;
    public GridLayout gridLayout;

    public OperatorsChannelsView2(Context context) {
        super(context);
        initViews();
    }

    public OperatorsChannelsView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OperatorsChannelsView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public OperatorsChannelsView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
		// attachToRoot true adds the inflated layout as a child of this ScrollView, which holds
		// only one direct child, so that layout needs a single root.
		inflater.inflate(LayoutResources.player_info_operators_channels, this, true);
		
		// A field stays null if the layout has no view with that id.
		cover = (ImageView) findViewById(ViewIds.cover);
        caption = (TextView) findViewById(ViewIds.caption);
        gridLayout = (GridLayout) findViewById(ViewIds.gridlayout);
    }
}
