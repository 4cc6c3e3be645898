/*
 * Vertical LinearLayout that inflates a fixed layout and adds a non-selectable header to its inner
 * list, holding the program details. The getters expose the inner views so callers can fill them.
 * Every constructor runs init, which caches the views, sets the container style and wires list
 * item clicks and the close view to the Listener. Item positions reported to the Listener exclude
 * header rows. reset empties the texts and the image, drops the adapter and hides the optional
 * views.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.resources4.DrawableIds;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import androidx.core.content.res.ResourcesCompat;

/**
 * The type parameter lets getAdapter return the caller's own adapter type without a cast.
 */
public class PlayerInfoView<T extends ListAdapter> extends LinearLayout {

    /*
    Listener
     */
    
    public interface Listener {
        /**
         * The position is an index into the adapter, with list header rows already subtracted.
         */
        void onItemSelected(int position);
        void onCloseClick();
    }
    
    /*
    Members
     */

    /** Adapter */
    public T mAdapter;

    /** Listener */
    public Listener mListener;

    /** Main views */
    public View mHeaderView;
    /**
     * The list from this layout, which also hosts the header built in init.
     */
    public ListView mListView;

    /** Header views */
    public View mListTitleView;
    /**
     * The header views below live in the inflated list header, not in this layout directly.
     */
    public ImageView mImageView;
    public TextView mTitleView;
    public TextView mSubTitleView;
    public TextView mEpisodeView;
    public TextView mDurationTextView;
    public TextView mDescView;

    /** Footer views */
    public TextView mStartTimeTextView;
    /**
     * The footer views are looked up in this layout itself.
     */
    public TextView mEndTimeTextView;
    public LiveProgressBar mLiveProgressBar;

    /*
    Lifecycle
     */
    
    public PlayerInfoView(Context context) {
        super(context);
        init();
    }

    public PlayerInfoView(Context context, AttributeSet atts) {
        super(context, atts);
        init();
    }

    public PlayerInfoView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
        init();
    }

    public PlayerInfoView(Context context, AttributeSet atts, int defStyle, int defStyleAttrs) {
        super(context, atts, defStyle, defStyleAttrs);
        init();
    }

    /**
     * The layouts must contain views with all of these ids, otherwise the later calls on a null
     * lookup throw.
     */
    public final void init() {
        // Inflate views
        LayoutInflater.from(getContext()).inflate(LayoutResources.player_info_view, this, true);

        // Setup container
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(ResourcesCompat.getDrawable(getResources(), DrawableIds.player_info_divider_horizontal, null));

        // 25dp converted to pixels, for example 50 px at density 2.0, and applied to the left and
        // right only.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);

        // Keep references
        mHeaderView = findViewById(ViewIds.info_header);
        mListView = (ListView) findViewById(ViewIds.list);

        // Inflated against mListView without attaching, so it gets list layout params while
        // addHeaderView adds it.
        View listHeader = LayoutInflater.from(getContext()).inflate(LayoutResources.player_info_header_view, mListView, false);
        // Passing false as the selectable flag keeps the header from firing item clicks.
        mListView.addHeaderView(listHeader, null, false);

        mListTitleView = listHeader.findViewById(ViewIds.list_title);
        mImageView = (ImageView) listHeader.findViewById(ViewIds.image);
        mTitleView = (TextView) listHeader.findViewById(ViewIds.title);
        mSubTitleView = (TextView) listHeader.findViewById(ViewIds.subtitle);
        mEpisodeView = (TextView) listHeader.findViewById(ViewIds.episode);
        mDurationTextView = (TextView) listHeader.findViewById(ViewIds.duration);
        mDescView = (TextView) listHeader.findViewById(ViewIds.description);

        mStartTimeTextView = (TextView) findViewById(ViewIds.start);
        mEndTimeTextView = (TextView) findViewById(ViewIds.end);
        mLiveProgressBar = (LiveProgressBar) findViewById(ViewIds.progress_bar);

        View closeView = findViewById(ViewIds.close);

        // The image starts hidden, and setEmbedded hides it again.
        mImageView.setVisibility(View.GONE);

        // A maximum of 10000 gives the bar a resolution of 0.01 percent; halfway is 5000.
        mLiveProgressBar.setMax(10000);
        mLiveProgressBar.setProgressDrawable(DrawableIds.bg_live_progressbar);

        // Handle item click
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // With one header row, list position 1 is reported as adapter index 0.
                    mListener.onItemSelected(position - mListView.getHeaderViewsCount());
                }
            }
        });

        // Handle close event
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCloseClick();
                }
            }
        });
    }

    /*
    Listener
     */
    
    public void setListener(Listener l) {
        mListener = l;
    }

    /*
    Public API
     */

    public T getAdapter() {
        return mAdapter;
    }

    public void setAdapter(T adapter) {
        mAdapter = adapter;
        // Passing null clears the list while keeping the header.
        mListView.setAdapter(adapter);
    }

    public void setEmbedded(boolean embedded) {
        // An embedded view hides its header; the image is hidden in both cases.
        mHeaderView.setVisibility(embedded ? GONE : VISIBLE);
        mImageView.setVisibility(GONE);
    }

    public final void reset() {
        // Header
        mImageView.setImageBitmap(null);
        mTitleView.setText(null);
        mSubTitleView.setText(null);
        mEpisodeView.setText(null);
        mDurationTextView.setText(null);
        mDescView.setText(null);

        // Footer
        mStartTimeTextView.setText(null);
        mEndTimeTextView.setText(null);

        // Clean adapter
        setAdapter(null);

        // These views stay hidden until a caller makes them visible again.
        mDurationTextView.setVisibility(GONE);
        mListTitleView.setVisibility(GONE);
        mStartTimeTextView.setVisibility(GONE);
        mEndTimeTextView.setVisibility(GONE);
        mLiveProgressBar.setVisibility(GONE);
    }

    /**
     * @return header view
     */
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * @return image view
     */
    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * @return title view
     */
    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * @return description view
     */
    public TextView getDescriptionView() {
        return mDescView;
    }

    /**
     * @return the view used to display episode info
     */
    public TextView getEpisodeView() {
        return mEpisodeView;
    }

    /**
     * @return the view used to display duration info
     */
    public TextView getDurationView() {
        return mDurationTextView;
    }

    /**
     * @return list title view
     */
    public View getListTitleView() {
        return mListTitleView;
    }

    /**
     * @return inner list view
     */
    public ListView getInfoListView() {
        return mListView;
    }

    /**
     * @return sub title view
     */
    public TextView getSubTitleView() {
        return mSubTitleView;
    }

    /**
     * @return start time text view
     */
    public TextView getStartView() {
        return mStartTimeTextView;
    }

    /**
     * @return end time text view
     */
    public TextView getEndView() {
        return mEndTimeTextView;
    }

    /**
     * @return live progress bar
     */
    public LiveProgressBar getLiveProgressBar() {
        return mLiveProgressBar;
    }
}
