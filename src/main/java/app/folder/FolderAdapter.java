/*
 * Feeds a RecyclerView grid with a folder's programs, plus an optional "more" row and an optional
 * footer slot. A program spans two columns when it is on air and among the first four, and one
 * column otherwise. getSpanSize also sets the width each program view is bound with. onPreUpdate
 * and onPostUpdate bracket a data update: the first lifts the limit, and the second recomputes it
 * by filling getAdPosition() slots. That limit is both what getSize() reports and the position
 * reported as the footer view type. State such as items, folder, itemWidth, context and footerSlot
 * is inherited from the ProgramsAdapter base.
 */
package app.folder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.programlist.ViewSlot;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.widget.ProgramView;

/**
 * List adapter for folder.
 */
public final class FolderAdapter extends ProgramsAdapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_CONTENT = 0;
    private static final int VIEW_TYPE_MORE = 1;
    private static final int VIEW_TYPE_FOOTER = 3;

    /**
     * Position of the footer and the value getSize() reports. Integer.MAX_VALUE means no limit: no
     * real position can equal it, so no footer type is reported.
     */
    public int limit = Integer.MAX_VALUE;

    /**
     * Constructor.
     *
     * @param context  the context
     * @param service  the service
     * @param adLocation the ad location
     * @param listener listener of program click
     */
    public FolderAdapter(Context context, Service service, int adLocation, ProgramAdapterCallbacks<Program> listener) {
        super(context, service, adLocation, listener);
    }

    @Override
    public int getItemCount() {
        // Counts the content, then one extra row when canShowExtraItems() holds, then one footer
        // row; e.g. 10 programs with both give 12.
        int count = getTotalCount();
        if (canShowExtraItems()) {
            count++;
        }
        if (hasFooter()) {
            count++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first so the position equal to limit is never taken as content.
        // It can only match after onPostUpdate has set a finite limit.
        if (hasFooter() && position == limit) {
            return VIEW_TYPE_FOOTER;
        } else {
            // Positions are mapped through getAdjustedPosition; anything at or past the total
            // count is the "more" row.
            return getAdjustedPosition(position) < getTotalCount() ? VIEW_TYPE_CONTENT : VIEW_TYPE_MORE;
        }
    }

    @Override
    public int getSpanSize(int position) {
        int adjustedPosition = getAdjustedPosition(position);

        // Starts at 2 spans so the more row and the footer fill the full width. A content row
        // keeps 2 only when it is on air at adjusted positions 0 to 3; e.g. an on-air program at
        // adjusted position 2 spans 2, and the same program at 5 spans 1.
        boolean isHorizontal = true;
        // Set horizontal item view type
        if (adjustedPosition < getTotalCount() && getItemViewType(position) != VIEW_TYPE_FOOTER) {
            Program program = getItem2(adjustedPosition);
            if (adjustedPosition < 4 && program.isOnAir) {
                isHorizontal = true;
            } else {
                isHorizontal = false;
            }
        }
        return isHorizontal ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_CONTENT:
                final ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
                // Calc item size
                int itemWidth = getSpanSize(position) * this.itemWidth;
                // Bind program view
                int adjustedPosition = getAdjustedPosition(position);
                Program program = getItem2(adjustedPosition);
                // The bound width is span times the base column width, e.g. 2 × 300 = 600 px.
                // While itemWidth is still 0 the program view is left unbound, but the click
                // listener is set either way.
                if (itemWidth > 0) {
                    programViewHolder.programView.setProgram(program);
                    programViewHolder.programView.bind(itemWidth, isAdPosition(adjustedPosition, program));
                }
                programViewHolder.itemView.setOnClickListener(new ProgramClickListener(this, programViewHolder, position, program));
                break;
            case VIEW_TYPE_MORE:
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                // Falls back to empty text when no folder is set, so a recycled row never keeps an
                // old title.
                String moreText = "";
                ProgramsFolder folder = this.folder;
                if (folder != null) {
                    moreText = folder.programTitle;
                }
                moreViewHolder.moreText.setText(moreText);
                moreViewHolder.moreText.setOnClickListener(new LoadMoreClickListener(this));
                break;
            case VIEW_TYPE_FOOTER:
                ViewSlot.MarginWrapperHolder marginWrapperHolder = (ViewSlot.MarginWrapperHolder) holder;
                // Binding the footer only calls ensureFooter(); the holder already wraps
                // footerSlot's view from creation.
                ensureFooter();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_CONTENT:
                holder = new ProgramViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        LayoutResources.folder_program_item, parent, false));
                break;
            case VIEW_TYPE_MORE:
                holder = new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        LayoutResources.folder_more_item, parent, false));
                break;
            case VIEW_TYPE_FOOTER:
                // The footer wraps footerSlot's existing view instead of inflating a layout. It
                // uses the home_recycler_view_item_padding_negative dimension as left and right
                // margin, the slot's layout width and a wrap-content height.
                int margin = context.getResources().getDimensionPixelSize(DimenResources.home_recycler_view_item_padding_negative);
                holder = new ViewSlot.MarginWrapperHolder(footerSlot.content.getView(), new Rect(margin, 0, margin, 0), footerSlot.layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return holder;
    }

    @Override
    public int getSize() {
        // Stays Integer.MAX_VALUE until onPostUpdate finds the slots used up before the items end.
        return limit;
    }

    /**
     * Clears the limit before an update so counts and view types see every item until onPostUpdate
     * recomputes it.
     */
    @Override
    public void onPreUpdate() {
        // Set limit to item count
        limit = Integer.MAX_VALUE;
    }

    @Override
    public void onPostUpdate() {
        // Re-compute limit
        int remainingSlots = getAdPosition();
        int i = 0;
        // A slot is a row of two one-span programs; a two-span program's row takes two slots.
        while (i < items.size() && remainingSlots > 0) {
            // Only the first four items can take a full two-slot row, matching the rule in
            // getSpanSize; any other item advances two items per slot.
            if (i < 4 && getItem2(i).isOnAir) {
                remainingSlots -= 2;
                i++;
                continue;
            }
            remainingSlots--;
            i += 2;
        }
        // Still some space left: no limit
        limit = remainingSlots > 0 ? Integer.MAX_VALUE : i;
    }

    @Override
    public boolean isReady() {
        // True only once onPostUpdate has set a limit that cuts the list before its end;
        // Integer.MAX_VALUE never passes this test.
        return limit < items.size();
    }

    /**
     * Holder for the more row; moreText carries both the folder title and the load-more click.
     */
    public static final class MoreViewHolder extends RecyclerView.ViewHolder {

        public TextView moreText;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreText = (TextView) itemView.findViewById(ViewIds.more);
        }
    }

    /**
     * Holder for a program cell; the ProgramView is looked up once by id when the holder is
     * created.
     */
    public static final class ProgramViewHolder extends RecyclerView.ViewHolder {

        public ProgramView programView;

        public ProgramViewHolder(View itemView) {
            super(itemView);
            programView = (ProgramView) itemView.findViewById(ViewIds.program);
        }
    }
}
