/*
 * Fills a spanned program grid with three kinds of rows: program cards (type 0), a trailing more
 * row (type 1) that expands the extra programs, and an optional parallax ad (type 3). onDataSet
 * picks the ad's adapter position from a row budget read from config. getItemViewType, getSpanSize
 * and bind all go through getDataIndex, so the ad row does not shift the data. Highlighted
 * programs among the first four data items span two columns, as do the ad and more rows, and other
 * programs span one.
 */
package fr.m6.m6replay.adapter.folder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.adapter.ParallaxAdAdapterHelper;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.widget.ProgramView;

import hu.welnovik.android.rtlmost.R;

public class HomeProgramsAdapter extends AbstractHomeProgramAdapter<RecyclerView.ViewHolder> {

    public static final int MORE_VIEW_TYPE = 1;
    private static final int ITEM_HIGHLIGHTED_ROW_SPAN = 4;

    public static class ProgramViewHolder extends RecyclerView.ViewHolder {

        public ProgramView programView;

        public ProgramViewHolder(View itemView) {
            super(itemView);

            programView = (ProgramView) itemView.findViewById(R.id.program);
        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        public TextView moreTextView;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreTextView = (TextView) itemView.findViewById(R.id.more);
        }
    }

    /**
     * Integer.MAX_VALUE means no ad slot has been found.
     */
    public int mAdPosition = Integer.MAX_VALUE;

    public HomeProgramsAdapter(Context context, Service service, int adPosition, Callback<Program> callback) {
        super(context, service, adPosition, callback);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasParallaxAdToDisplay() && position == mAdPosition) {
            return 3;
        }
        else {
            // Anything past the data is the more row. With 6 programs and the ad at 4, position 7
            // gives data index 6, which equals the count, so the row is type 1.
            return getDataIndex(position) < getTotalDataCount() ? 0 : MORE_VIEW_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_program_item, parent, false);
                return new ProgramViewHolder(itemView);
            }
            case MORE_VIEW_TYPE: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_more_item, parent, false);
                return new MoreViewHolder(itemView);
            }
            case 3: {
                // The ad holder wraps the helper's ad view with the negative padding dimension as
                // left and right insets, the helper's parent width and a wrap-content height.
                int marginNegative = mContext.getResources().getDimensionPixelSize(R.dimen.home_recycler_view_item_padding_negative);
                return new ParallaxAdAdapterHelper.AdViewHolder(mParallaxHelper.mParallaxAd.getView(),
                        new Rect(marginNegative, 0, marginNegative, 0), mParallaxHelper.mParentWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: {
                int spanSize = getSpanSize(position);
                int itemWidth = mItemWidth * spanSize;

                ProgramViewHolder holder = (ProgramViewHolder) baseHolder;
                int dataIndex = getDataIndex(position);
                Program program = getData(dataIndex);

                // Content is bound only once a width is known, but the click listener is set
                // either way.
                if (itemWidth > 0) {
                    holder.programView.setProgram(program);
                    holder.programView.display(itemWidth, shouldShowService(dataIndex, program));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCallback != null) {
                            // The program is looked up again at tap time from the bind-time
                            // position, so it reflects the lists as they are when tapped.
                            mCallback.onItemClick(view, position, getData(getDataIndex(position)));
                        }
                    }
                });
                break;
            }
            case MORE_VIEW_TYPE: {
                MoreViewHolder holder = (MoreViewHolder) baseHolder;
                // Without a folder the label is empty.
                String subFolderName = mFolder != null ? mFolder.mSubFolderLinkName : "";
                holder.moreTextView.setText(subFolderName);
                holder.moreTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showMore();
                    }
                });
                break;
            }
            case 3: {
                // The ad view is already attached when the holder is created
                ParallaxAdAdapterHelper.AdViewHolder holder = (ParallaxAdAdapterHelper.AdViewHolder) baseHolder;
                break;
            }
        }
    }

    @Override
    public int getSpanSize(int position) {
        int spanSize = 2;
        int dataIndex = getDataIndex(position);
        if (dataIndex < getTotalDataCount() && getItemViewType(position) != 3) {
            Program program = getData(dataIndex);
            if (dataIndex >= ITEM_HIGHLIGHTED_ROW_SPAN || !program.mHighlighted) {
                spanSize = 1;
            }
        }
        return spanSize;
    }

    @Override
    public void onDataSet() {
        super.onDataSet();
        int availableAdRowsForOffers = getAdRowIndex();
        int i = 0;
        // A highlighted item at index 0-3 costs 2 from the budget and advances one item. Otherwise
        // 1 is charged and two items are skipped. For example, a budget of 2 with no highlights
        // ends at i = 4.
        while (i < mItems.size() && availableAdRowsForOffers > 0) {
            if (i < ITEM_HIGHLIGHTED_ROW_SPAN && getData(i).mHighlighted) {
                availableAdRowsForOffers -= 2;
                i++;
            } else {
                availableAdRowsForOffers--;
                i += 2;
            }
        }

        // If the budget is not used up, the main list is too short and no slot is set. A config
        // value of 1 or lower leaves a budget of 0 or less, which puts the ad at position 0. With
        // a budget of 2 and a highlighted first program, the ad lands at position 1.
        mAdPosition = availableAdRowsForOffers > 0 ? Integer.MAX_VALUE :
                                                     i;
    }

    @Override
    public void onDataCleared() {
        super.onDataCleared();
        // Reset before the removal is announced, so canDisplayParallaxAd reports false while the
        // lists are empty.
        mAdPosition = Integer.MAX_VALUE;
    }

    @Override
    public int getAdPosition() {
        return mAdPosition;
    }

    @Override
    public boolean canDisplayParallaxAd() {
        // The slot must fall inside the main programs, so a slot equal to their count is not
        // displayed.
        return mAdPosition < mItems.size();
    }

    @Override
    public int getItemCount() {
        // For 6 main programs, 3 extras not yet shown and a displayable ad, this is 6 + 1 + 1 = 8.
        int totalDataCount = getTotalDataCount();
        if (canShowMore()) {
            totalDataCount++;
        }
        if (hasParallaxAdToDisplay()) {
            totalDataCount++;
        }
        return totalDataCount;
    }
}
