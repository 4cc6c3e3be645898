/*
 * Player info panel. It is a vertical LinearLayout that inflates its own layout, then adds a
 * header row to its list holding the image, title, subtitle, episode, duration and description
 * views. The constructor finds each child view once and keeps it in a field. Callers fill those
 * views through the getters, supply list rows through setAdapter and receive clicks through a
 * Listener. reset returns the panel to a blank state so it can be reused for other content.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import hu.welnovik.android.rtlmost.R;

public class BasePlayerInfoView<T extends ListAdapter> extends LinearLayout {
    public T mAdapter;

    public View mHeaderView;
    public ImageView mImageView;
    public TextView mTitleView;
    public TextView mSubTitleView;
    public TextView mEpisodeView;
    public TextView mDurationView;
    public TextView mDescriptionView;
    public ListView mInfoListView;
    public TextView mStartView;
    public TextView mEndView;
    public LiveProgressBar mProgressBar;

    public View mListTitleView;

    public BasePlayerInfoView(Context context) {
        super(context);
        // Attaching to this view puts the layout's children inside it, which the findViewById
        // calls below need.
        LayoutInflater.from(getContext()).inflate(R.layout.player_info_view, this, true);
        setBackgroundColor(0xFFFFFFFF);

        setOrientation(VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.player_info_divider_horizontal, null));
        // Converts 25 dp to pixels and truncates the result; at a density of 2.0 this gives 50 px
        // left and right, with no vertical padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);

        mHeaderView = findViewById(R.id.info_header);
        mInfoListView = findViewById(R.id.list);

        // Create list view header
        View listHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.player_info_header_view, mInfoListView, false);
        // The false flag makes the header unselectable, so taps on it never reach the item click
        // listener.
        mInfoListView.addHeaderView(listHeaderView, null, false);
        mListTitleView = listHeaderView.findViewById(R.id.list_title);
        mImageView = listHeaderView.findViewById(R.id.image);
        mTitleView = listHeaderView.findViewById(R.id.title);
        mSubTitleView = listHeaderView.findViewById(R.id.subtitle);
        mEpisodeView = listHeaderView.findViewById(R.id.episode);
        mDurationView = listHeaderView.findViewById(R.id.duration);
        mDescriptionView = listHeaderView.findViewById(R.id.description);

        mStartView = findViewById(R.id.start);
        mEndView = findViewById(R.id.end);
        mProgressBar = findViewById(R.id.progress_bar);

        View closeView = findViewById(R.id.close);

        // The image starts hidden, and neither reset nor setEmbedded shows it, so callers that
        // want it must make it visible.
        mImageView.setVisibility(GONE);
        mProgressBar.setMax(10000);
        mProgressBar.setProgressDrawable(R.drawable.bg_live_progressbar);

        mInfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // Remove header count
                    mListener.onListItemClick(position - mInfoListView.getHeaderViewsCount());
                }
            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCloseViewClick();
                }
            }
        });
    }

    /**
     * Returns the adapter as given; the ListView's own getAdapter returns a wrapper once a header
     * has been added.
     */
    public T getAdapter() {
        return mAdapter;
    }

    public TextView getDescriptionView() {
        return mDescriptionView;
    }

    public TextView getDurationView() {
        return mDurationView;
    }

    public TextView getEndView() {
        return mEndView;
    }

    public TextView getEpisodeView() {
        return mEpisodeView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public ListView getInfoListView() {
        return mInfoListView;
    }

    public View getListTitleView() {
        return mListTitleView;
    }

    public LiveProgressBar getLiveProgressBar() {
        return mProgressBar;
    }

    public TextView getStartView() {
        return mStartView;
    }

    public TextView getSubTitleView() {
        return mSubTitleView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * Reset content view to default state
     */
    public void reset() {
        mImageView.setImageBitmap(null);
        mTitleView.setText(null);
        mSubTitleView.setText(null);
        mEpisodeView.setText(null);
        mDurationView.setText(null);
        mDescriptionView.setText(null);
        mStartView.setText(null);
        mEndView.setText(null);
        // Goes through setAdapter so the field and the list drop the old adapter together.
        setAdapter(null);

        // Views hidden here stay hidden until a caller shows them again when filling in new
        // content.
        mDurationView.setVisibility(GONE);
        mListTitleView.setVisibility(GONE);
        mStartView.setVisibility(GONE);
        mEndView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
    }

    public void setAdapter(T adapter) {
        mAdapter = adapter;
        mInfoListView.setAdapter(adapter);
    }

    public void setEmbedded(boolean embedded) {
        mHeaderView.setVisibility(embedded ?  GONE : VISIBLE);
        mImageView.setVisibility(GONE);
    }

    //region Listener
    public interface Listener {
        void onCloseViewClick();

        void onListItemClick(int position);
    }

    /**
     * Optional. Both click handlers check it for null, so clicks before setListener are dropped.
     */
    public Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }
    //endregion
}
