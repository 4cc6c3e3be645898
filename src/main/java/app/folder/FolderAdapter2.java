/*
 * Turns the folder's program list into grid rows and binds them to four kinds of cell: single
 * featured programs, single regular programs, four-program blocks, and a trailing "more" cell,
 * plus a footer slot. onPostUpdate does the work. It sorts on-air programs first, groups them into
 * the rows list, pads that list with rows for programs not yet loaded, and computes loadLimit, the
 * row index where the footer goes. getItemViewType, getSpanSize and onBindViewHolder all read
 * rows, lastFeaturedRow and loadLimit. They therefore depend on onPostUpdate having run after
 * onPreUpdate cleared that state.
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

import fr.m6.m6replay.util.ViewUtils;
import app.programlist.ViewSlot;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.widget.ProgramView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class FolderAdapter2 extends ProgramsAdapter<RecyclerView.ViewHolder> {
    /**
     * Each entry is either a one-element array holding an item index, or a four-element array of
     * item indexes in which unused trailing slots hold -1.
     */
    public ArrayList<int[]> rows;
    /**
     * Row index at which the footer cell is reported; Integer.MAX_VALUE means no footer position
     * was found.
     */
    public int loadLimit = Integer.MAX_VALUE;
    public int featuredCount = 0;
    /**
     * Highest row index shown as a featured single cell (view type 2); -1 when no program is
     * featured.
     */
    public int lastFeaturedRow = -1;
    /**
     * Number of rows built from loaded items, captured before rows for not-yet-loaded programs are
     * appended; isReady compares loadLimit against it.
     */
    public int totalRows = Integer.MAX_VALUE;

    public FolderAdapter2(Context context, Service service, int mediaFormat, ProgramAdapterCallbacks<Program> listener) {
        super(context, service, mediaFormat, listener);
        rows = new ArrayList<>();
    }

    public void bindProgramItem(final FolderProgramViewHolder holder, int position, int itemHeight) {
        // Width follows a 16:9 ratio from the height, e.g. height 180 gives 180 / 9 * 16 = 320.
        final int itemWidth = (int)(itemHeight / 9f * 16f);
        int actualPosition = getAdjustedPosition(position);
        // Single-program rows hold exactly one item index, so element 0 is the program shown.
        final int pos = getRowPrograms(actualPosition)[0];
        final Program program = getItem(pos);

        // Sizing and binding are skipped for a non-positive height, but the click listener below
        // is still attached.
        if (itemHeight > 0) {
            ViewGroup.LayoutParams layoutParams = holder.programView.getLayoutParams();
            layoutParams.width = itemWidth;
            holder.programView.setLayoutParams(layoutParams);
            holder.programView.setProgram(program);
            holder.programView.bind(itemWidth, isAdPosition(pos, program));
        }
        holder.programView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, program);
                }
            }
        });
    }

    /**
     * A row's height is its span from getSpanSize times itemHeight, minus the vertical
     * spacing of the row view.
     */
    public int computeItemHeight(RecyclerView.ViewHolder holder, int position) {
        View[] views = { holder.itemView };
        return ViewUtils.computeUsableHeight(getSpanSize(position) * itemHeight, views);
    }

    //region Adapter members

    @Override
    public boolean isReady() {
        // False while loadLimit is Integer.MAX_VALUE, which is the value after onPreUpdate and
        // whenever no footer row was found.
        return loadLimit < totalRows;
    }

    @Override
    public int getItemCount() {
        // Counts rows rather than programs, since a four-program row is a single adapter item.
        int count = rows.size();
        if (canShowExtraItems()) {
            count++;
        }
        if (hasFooter()) {
            ++count;
        }
        return count;
    }

    @Override
    public int getSize() {
        return loadLimit;
    }

    @Override
    public int getSpanSize(int position) {
        // Four-program blocks and featured cells take 2 spans, regular single cells 1, and the
        // footer and "more" cells 4.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                return 2;
            case 2:
                return 2;
            case 3:
                return 1;
            case 5:
                return 4;
            case 4:
                return 4;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        int adjustedPosition;

        // Checked before adjusting the position, so the footer takes the raw adapter position
        // loadLimit.
        if (hasFooter() && position == loadLimit) {
            return 5;
        }

        adjustedPosition = getAdjustedPosition(position);
        // Any position past the last row maps to the "more" cell.
        if (adjustedPosition >= rows.size()) {
            return 4;
        } else {
            int[] programs = getRowPrograms(adjustedPosition);
            if (programs.length > 1) {
                return 1;
            } else {
                return adjustedPosition <= lastFeaturedRow ? 2 : 3;
            }
        }
    }

    public int[] getRowPrograms(int position) {
        return rows.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (itemHeight > 0) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 1: {
                    FolderFourProgramsViewHolder fourProgramsHolder = (FolderFourProgramsViewHolder) holder;
                    final int adjustedPosition = getAdjustedPosition(position);
                    int[] positions = getRowPrograms(adjustedPosition);

                    final int itemHeight = computeItemHeight(fourProgramsHolder, position);
                    int itemWidth = (int) (itemHeight / 9f * 16f);
                    // Two program views stack vertically in the block, so the usable height minus
                    // views 0 and 2 is split in half for each view.
                    final int singleItemHeight = ViewUtils.computeUsableHeight(itemHeight, fourProgramsHolder.programViews[0], fourProgramsHolder.programViews[2]) / 2;
                    // Views 0 and 1 form one horizontal row, so their paddings and margins are
                    // subtracted once from the block width.
                    View[] rowViews = { fourProgramsHolder.programViews[0], fourProgramsHolder.programViews[1] };
                    if (itemWidth > 0) {
                        // Remove the horizontal paddings and margins of one row from the available width
                        for (int i = 0; i < 2; ++i) {
                            View programView = rowViews[i];
                            int horizontalMargins;
                            if (programView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) programView.getLayoutParams();
                                horizontalMargins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                            } else {
                                horizontalMargins = 0;
                            }
                            itemWidth -= programView.getPaddingRight() + programView.getPaddingLeft() + horizontalMargins;
                        }
                    }
                    // Example: block height 360 gives width 640; if each of the two views has 16
                    // px of horizontal padding plus margins, 640 - 32 = 608, so each view is 304
                    // px wide.
                    final int singleItemWidth = itemWidth / 2;
                    for (int i = 0; i < 4; ++i) {
                        ViewGroup.LayoutParams layoutParams = fourProgramsHolder.programViews[i].getLayoutParams();
                        layoutParams.width = singleItemWidth;
                        layoutParams.height = singleItemHeight;
                        fourProgramsHolder.programViews[i].setLayoutParams(layoutParams);

                        int itemPosition = positions[i];
                        // Slots padded with -1 in onPostUpdate have no program to bind.
                        if (itemPosition >= 0) {
                            Program program = getItem(positions[i]);
                            fourProgramsHolder.programViews[i].setProgram(program);
                            fourProgramsHolder.programViews[i].bind(singleItemWidth, isAdPosition(itemPosition, program));
                            fourProgramsHolder.programViews[i].setOnClickListener(new FolderProgramClickListener(this, itemPosition, program));
                            fourProgramsHolder.programViews[i].setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the empty slot's space, so the grid
                            // of four stays aligned. The view's image, logo, title and program are
                            // cleared so a recycled view shows nothing stale.
                            fourProgramsHolder.programViews[i].setVisibility(View.INVISIBLE);
                            ProgramView programView = fourProgramsHolder.programViews[i];
                            programView.programImage.setImageDrawable(null);
                            programView.serviceLogo.setImageDrawable(null);
                            programView.titleView.setVisibility(View.GONE);
                            programView.titleView.setText(null);
                            programView.program = null;
                            fourProgramsHolder.programViews[i].setOnClickListener(null);
                        }
                    }

                    break;
                }
                case 2:
                {
                    FolderProgramViewHolder itemHolder = (FolderProgramViewHolder) holder;

                    int itemHeight = computeItemHeight(itemHolder, position);
                    bindProgramItem(itemHolder, position, itemHeight);

                    break;
                }
                case 3:
                {
                    FolderProgramViewHolder itemHolder = (FolderProgramViewHolder) holder;

                    int itemHeight = computeItemHeight(itemHolder, position);
                    bindProgramItem(itemHolder, position, itemHeight);

                    break;
                }
                case 4:
                {
                    FolderMoreViewHolder moreViewHolder = (FolderMoreViewHolder) holder;

                    // An empty title is used when no folder is set.
                    String title = "";
                    if (folder != null) {
                        title = folder.getName();
                    }
                    moreViewHolder.moreView.setText(title);
                    moreViewHolder.moreView.setOnClickListener(new ReloadClickListener(this));

                    break;
                }
                case 5:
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
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.folder_four_programs_item, parent, false);
                return new FolderFourProgramsViewHolder(view);
            }
            case 2:
            case 3:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.folder_program_item, parent, false);
                return new FolderProgramViewHolder(view);
            }
            case 4:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.folder_more_item, parent, false);
                return new FolderMoreViewHolder(view);
            }
            case 5:
            {
                Resources resources = context.getResources();
                // The footer content is wrapped with a left margin of 0, top and bottom margins
                // from the negative tablet padding dimensions, and the item padding on the right.
                final int padding = resources.getDimensionPixelSize(DimenResources.home_tablet_recycler_view_bottom_padding_negative);
                final int sidePadding = resources.getDimensionPixelSize(DimenResources.home_recycler_view_item_padding);
                final int topPadding = resources.getDimensionPixelSize(DimenResources.home_tablet_recycler_view_top_padding_negative);
                return new ViewSlot.MarginWrapperHolder(footerSlot.content.getView(), new Rect(0, topPadding, sidePadding, padding), footerSlot.layoutWidth, footerSlot.layoutHeight);
            }
        }
        // Reached only for a view type outside 1 to 5.
        return null;
    }

    //endregion

    @Override
    public void onPreUpdate() {
        // Resets row state before new items arrive, so isReady reports false until onPostUpdate
        // sets loadLimit again.
        rows.clear();
        featuredCount = 0;
        loadLimit = Integer.MAX_VALUE;
    }

    @Override
    public void onPostUpdate() {
        // Collections.sort is stable, so on-air programs move to the front in their previous
        // relative order, followed by the rest in theirs.
        Collections.sort(items, new ProgramAvailabilityComparator());

        int[] buffer = new int[4];
        int j = 0, fourPerRowEstimate = 0;
        int pos = 0;
        int size = items.size();

        rows.clear();
        featuredCount = 0;
        lastFeaturedRow = -1;

        // fourPerRowEstimate counts how many four-program rows may still be built; lists of eight
        // or more items start with two.
        if (size >= 8) {
            fourPerRowEstimate = 2;
        }

        for (int i = 0; i < size; ++i) {
            Program program = getItem(i);
            // Only on-air programs among the first four indexes become featured rows; any other
            // program goes into a block or a single row.
            if (!program.isOnAir || i >= 4) {
                if (fourPerRowEstimate > 0) {
                    buffer[0] = i;
                    for (j = 1 ; j < 4 ; ++j) {
                        // A block stops at the end of the list or at the next on-air program, so
                        // it holds one to four items.
                        if (i + j >= size || getItem(i + j).isOnAir) {
                            break;
                        }
                        buffer[j] = i + j;
                    }
                    // Skips the items just grouped; j is how many were taken, and the loop's ++i
                    // moves past the last one.
                    i += j - 1;

                    // Marks the unused trailing slots with -1; the fill code further down relies
                    // on the -1s being at the end.
                    Arrays.fill(buffer, j, 4, -1);

                    rows.add(Arrays.copyOf(buffer, 4));
                    --fourPerRowEstimate;
                } else {
                    rows.add(new int[] { i });
                }

            } else {
                // On Air program
                ++featuredCount;

                rows.add(new int[] { i });
                // After an odd number of featured programs, one block may follow. After an even
                // number below four, two blocks may follow. Example with 10 items and 2 on air:
                // rows become [0], [1], [2..5], [6..9].
                fourPerRowEstimate = featuredCount % 2;
                if (featuredCount < 4 && fourPerRowEstimate == 0) {
                    fourPerRowEstimate = 2;
                }
            }
        }

        // Rows are added in item order, so before the swap the featured rows are rows 0 to
        // featuredCount - 1.
        lastFeaturedRow = featuredCount - 1;

        // Continuing the example: [0], [1], [2..5], [6..9] becomes [0], [2..5], [1], [6..9]. Row 2
        // is then the last featured single cell.
        if (featuredCount >= 2 && rows.size() > 2) {
            // Swap the second and third rows when at least two programs are on air
            Collections.swap(rows, 1, 2);
            if (lastFeaturedRow == 1) {
                lastFeaturedRow = 2;
            }
        }
        // Captured before rows for programs that are not yet loaded are added.
        totalRows = rows.size();

        j = items.size();
        size = getTotalCount();
        // When the total count is larger than the number of loaded items, the remaining indexes
        // get placeholder rows, and the last block is topped up first.
        if (j < size) {
            pos = rows.size() - 1;
            int[] row = pos >= 0 ? rows.get(pos) : new int[0];
            // A single last row at index 2 is the row moved by the swap, so the block just before
            // it is examined instead.
            if (row.length == 1 && pos == 2) {
                --pos;
                row = rows.get(pos);
            }
            int rowProgramsLength = row.length;
            if (rowProgramsLength > 1) {
                // Fill the empty slots of the last four-program row with the next programs
                int emptySlots = 0;
                for (int k  = 0 ; k < rowProgramsLength ; ++k) {
                    if (row[k] == -1) {
                        ++emptySlots;
                    }
                }
                if (emptySlots > 0) {
                    // Because the -1s are trailing, 4 - emptySlots is the index of the first free
                    // slot. Example: last row [6, 7, -1, -1] with 8 items loaded and 20 in total
                    // becomes [6, 7, 8, 9].
                    rowProgramsLength = 4 - emptySlots;
                    for (int k = rowProgramsLength ; k < 4 ; ++k) {
                        int i = j + k - rowProgramsLength;
                        if (i < size) {
                            row[k] = i;
                        } else {
                            break;
                        }
                    }
                    // The indexes placed into the block are skipped, so the loop below starts
                    // after them, at 10 in the example.
                    j += emptySlots;
                    notifyItemChanged(pos);
                }
            }
            // Every remaining index gets its own single-program row.
            for ( ; j < size; ++j) {
                rows.add(new int[] { j });
            }
        }

        // Find the row at which the footer is inserted
        pos = getAdPosition();
        int rowIndex = 0;
        // Spends the count from getAdPosition while stepping through rows. A single non-featured
        // row costs 1 and advances 4 rows; any other row costs 2 and advances 2. Example: count 3
        // over [0], [2..5], [1] steps to row 2 and then row 4, ending with loadLimit 4.
        while (rowIndex < rows.size() && pos > 0) {
            int[] row = rows.get(rowIndex);
            if (row.length != 4 && (row[0] >= 4 || !getItem(row[0]).isOnAir)) {
                --pos;
                rowIndex += 4;
            } else {
                pos -= 2;
                rowIndex += 2;
            }
        }
        // A count still positive means the rows ran out before it was spent, so no footer row is
        // set.
        if (pos > 0) {
            loadLimit = Integer.MAX_VALUE;
        } else {
            loadLimit = rowIndex;
        }
    }

    /**
     * Holder for single-program cells (view types 2 and 3), wrapping one ProgramView.
     */
    public static final class FolderProgramViewHolder extends RecyclerView.ViewHolder {

        public ProgramView programView;

        public FolderProgramViewHolder(View view) {
            super(view);
            programView = (ProgramView) view.findViewById(ViewIds.program);
        }

    }

    /**
     * Holder for the four-program block; slots 0 and 1 form one row and slots 2 and 3 the next.
     */
    public static final class FolderFourProgramsViewHolder extends RecyclerView.ViewHolder {

        public ProgramView[] programViews = new ProgramView[4];

        public FolderFourProgramsViewHolder(View view) {
            super(view);
            programViews[0] = (ProgramView) view.findViewById(ViewIds.program1);
            programViews[1] = (ProgramView) view.findViewById(ViewIds.program2);
            programViews[2] = (ProgramView) view.findViewById(ViewIds.program3);
            programViews[3] = (ProgramView) view.findViewById(ViewIds.program4);
        }

    }

    /**
     * Holder for the "more" cell's text view.
     */
    public static final class FolderMoreViewHolder extends RecyclerView.ViewHolder {

        public TextView moreView;

        public FolderMoreViewHolder(View view) {
            super(view);
            moreView = (TextView) view.findViewById(ViewIds.more);
        }

    }
}
