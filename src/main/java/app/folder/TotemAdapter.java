/*
 * Shows folder programs as one tall cell per program, followed by a "more" cell and an optional
 * footer slot. The footer's adapter position comes from getAdPosition, which also serves as
 * getSize, and isReady compares it with the number of loaded items. Positions that adjust to an
 * index below getTotalCount are program cells, and later positions are "more" cells. Clicking a
 * program reports it to the adapter's listener, and clicking "more" calls appendPage.
 */
package app.folder;

import android.content.Context;
import android.content.res.Resources;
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
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.widget.ProgramView;

public final class TotemAdapter extends ProgramsAdapter<RecyclerView.ViewHolder> {


    public TotemAdapter(Context context, Service service, int mediaFormat, ProgramAdapterCallbacks<Program> listener) {
        super(context, service, mediaFormat, listener);
    }

    //region Adapter members

    @Override
    public boolean isReady() {
        // True once the footer position falls inside the loaded items.
        return getAdPosition() < items.size();
    }

    @Override
    public int getItemCount() {
        // Starts from the total program count, not the loaded item count, then adds the optional
        // extra item and the footer.
        int count = getTotalCount();
        if (canShowExtraItems()) {
            count++;
        }
        if (hasFooter()) {
            ++count;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is matched on the raw position before adjustment.
        if (hasFooter() && position == getAdPosition()) {
            return 3;
        }

        int adjustedPosition = getAdjustedPosition(position);

        // Type 1 is a program cell, type 2 the "more" cell.
        return adjustedPosition < getTotalCount() ? 1 : 2;
    }

    @Override
    public int getSize() {
        return getAdPosition();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (itemHeight > 0) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 1:
                {
                    TotemProgramViewHolder itemHolder = (TotemProgramViewHolder) holder;

                    final int itemHeight = this.itemHeight;
                    // Width uses a fixed 500:1234 ratio of the height, e.g. height 617 gives 250.
                    final int itemWidth = (int)(itemHeight * 500f / 1234);
                    final int adjustedPosition = getAdjustedPosition(position);
                    final Program program = getItem(adjustedPosition);

                    // Sizing and binding happen only with a positive height; the click listener is
                    // attached either way.
                    if (itemHeight > 0) {
                        ViewGroup.LayoutParams layoutParams = itemHolder.programView.getLayoutParams();
                        layoutParams.width = itemWidth;
                        layoutParams.height = itemHeight;
                        itemHolder.programView.setLayoutParams(layoutParams);
                        itemHolder.programView.setProgram(program);
                        itemHolder.programView.setImageRole(Image.Role.TOTEM);
                        itemHolder.programView.bind(itemWidth, isAdPosition(adjustedPosition, program));
                    }
                    // The listener receives the raw adapter position, while the program comes from
                    // the adjusted index.
                    itemHolder.programView.setOnClickListener(new TotemProgramClickListener(this, position, program));

                    break;
                }
                case 2:
                {
                    TotemMoreViewHolder moreViewHolder = (TotemMoreViewHolder) holder;

                    // The "more" cell shows the folder's name, or an empty string when no folder
                    // is set.
                    String title = "";
                    if (folder != null) {
                        title = folder.getName();
                    }
                    moreViewHolder.moreView.setText(title);
                    // Clicking "more" loads the next page through appendPage.
                    moreViewHolder.moreView.setOnClickListener(new TotemMoreClickListener(this));

                    break;
                }
                case 3:
                {
                    ViewSlot.MarginWrapperHolder wrapperHolder = (ViewSlot.MarginWrapperHolder) holder;
                    ensureFooter();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.folder_program_totem_item, parent, false);
                return new TotemProgramViewHolder(view);
            }
            case 2:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.folder_more_item, parent, false);
                return new TotemMoreViewHolder(view);
            }
            case 3:
            {
                Resources resources = context.getResources();
                final int padding = resources.getDimensionPixelSize(DimenResources.home_tablet_recycler_view_bottom_padding_negative);
                final int sidePadding = resources.getDimensionPixelSize(DimenResources.home_recycler_view_item_padding);
                final int topPadding = resources.getDimensionPixelSize(DimenResources.home_tablet_recycler_view_top_padding_negative);
                // The footer content is wrapped with a left margin of 0, negative top and bottom
                // padding dimensions, and the item padding on the right.
                return new ViewSlot.MarginWrapperHolder(footerSlot.content.getView(), new Rect(0, topPadding, sidePadding, padding), footerSlot.layoutWidth, footerSlot.layoutHeight);
            }
        }
        // Reached only for a view type other than 1, 2 or 3.
        return null;
    }

    //endregion

    public static final class TotemProgramViewHolder extends RecyclerView.ViewHolder {

        public ProgramView programView;

        public TotemProgramViewHolder(View view) {
            super(view);
            programView = (ProgramView) view.findViewById(ViewIds.program);
        }

    }

    public static final class TotemMoreViewHolder extends RecyclerView.ViewHolder {

        public TextView moreView;

        public TotemMoreViewHolder(View view) {
            super(view);
            moreView = (TextView) view.findViewById(ViewIds.more);
        }

    }
}
