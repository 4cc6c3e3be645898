/*
 * Lays out a RecyclerView grid of lives, where adapter positions index groups of item indices
 * rather than items. setItems copies and sorts the items, and unless the previous call found a
 * featured live it pads and reorders them; it then splits them into index groups. getItemViewType
 * and getSpanSize derive from those groups, and onBindViewHolder sizes each view from
 * computeItemSize. Clicks reach the HomeItemListener of the LivesFragment listener.
 */
package app.folder;

import android.util.TypedValue;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.programlist.ItemAdapter;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import app.util4.ServiceComparators;
import app.home.HomeItemListener;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.widget.LiveView;
import home.LivesFragment;
import tvprogram.ProgramInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class LiveAdapter2 extends ItemAdapter<ProgramInfo, RecyclerView.ViewHolder> {
    /**
     * Set by setItems when group 0 is the featured live; setItems also reads it before resetting
     * it, so the padding choice follows the previous call's result.
     */
    public boolean firstIsFeatured;
    /**
     * Raw list of int[]: one item index for a single, two for a paired row, with -1 marking an
     * empty second slot.
     */
    public ArrayList groups = new ArrayList<>();
    public LiveListener listener;
    /**
     * Gap of 10dp converted to pixels, used between paired lives and added to the featured size.
     */
    public int spacing;

    public interface LiveListener {
    }

    public static final class LiveViewHolder extends RecyclerView.ViewHolder {
        public LiveView live;

        public LiveViewHolder(View view) {
            super(view);
            this.live = (LiveView) view.findViewById(ViewIds.live);
        }
    }

    public static final class TwoLivesViewHolder extends RecyclerView.ViewHolder {
        public LiveView[] lives = new LiveView[2];

        public TwoLivesViewHolder(View view) {
            super(view);
            this.lives[0] = (LiveView) view.findViewById(ViewIds.live1);
            this.lives[1] = (LiveView) view.findViewById(ViewIds.live2);
        }
    }

    @Override
    public final int getSpanSize(int position) {
        // The featured live spans two grid columns; paired rows and singles span one.
        return getItemViewType(position) == 2 ? 2 : 1;
    }

    public LiveAdapter2(Context context, Service service, LiveListener liveListener) {
        super(context, service);
        this.listener = liveListener;
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.getResources().getDisplayMetrics());
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List<ProgramInfo> list) {
        List copiedList;
        if (list != null) {
            // A copy, so padding and sorting leave the caller's list unchanged; null stays null
            // and yields no groups.
            copiedList = new ArrayList(list);
        } else {
            copiedList = null;
        }
        this.items = copiedList;
        List<ProgramInfo> sortedItems = this.items;
        Service service = this.service;
        if (sortedItems != null) {
            Collections.sort(sortedItems, ServiceComparators.createServiceComparator(service));
            // Pads to a full grid and moves items into their grid cells
            if (!this.firstIsFeatured) {
                if (sortedItems.size() < 9) {
                    for (int size = sortedItems.size(); size < 9; size++) {
                        sortedItems.add(null);
                    }
                }
                // These three swaps transpose a 3x3 grid: with items a..i sorted as columns, the
                // result reads a,d,g,b,e,h,c,f,i row by row. Padding to 9 with nulls keeps every
                // swapped index in range; items past the ninth keep their places.
                Collections.swap(sortedItems, 1, 3);
                Collections.swap(sortedItems, 2, 6);
                Collections.swap(sortedItems, 5, 7);
            }
        }
        int[] pair = new int[2];
        this.groups.clear();
        this.firstIsFeatured = false;
        List<ProgramInfo> currentItems = this.items;
        int count = currentItems != null ? currentItems.size() : 0;
        // A live of the current service is featured first, followed by one row of paired lives
        int pairedRows = 0;
        for (int position = 0; position < count; position++) {
            ProgramInfo live = getLive(position);
            // Only index 0 can be featured, and only when its service is the same object as the
            // adapter's service.
            if (position != 0 || live == null || live.getService() != this.service) {
                // Example with 5 items and item 0 featured: groups become [0], [1,2], [3], [4];
                // with 2 items, [0], [1,-1].
                if (pairedRows > 0) {
                    int offset = 0;
                    while (true) {
                        // offset ends as the number of filled slots, 1 or 2, and the loop index
                        // skips the second one.
                        if (offset >= 2) {
                            offset = 2;
                            break;
                        }
                        int next = position + offset;
                        if (next >= count) {
                            break;
                        }
                        pair[offset] = next;
                        offset++;
                    }
                    position += offset - 1;
                    // Unfilled slots become -1, and the copy keeps each group apart from the
                    // reused pair array.
                    Arrays.fill(pair, offset, 2, -1);
                    this.groups.add(Arrays.copyOf(pair, 2));
                    pairedRows--;
                } else {
                    this.groups.add(new int[]{position});
                }
            } else {
                this.groups.add(new int[]{position});
                this.firstIsFeatured = true;
                pairedRows = 1;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Nothing is bound until itemHeight is positive, since every size below derives from it.
        if (this.itemHeight > 0) {
            int itemViewType = getItemViewType(position);
            if (itemViewType != 1) {
                if (itemViewType == 2) {
                    LiveViewHolder liveViewHolder = (LiveViewHolder) viewHolder;
                    Point computeItemSize = computeItemSize();
                    // The featured view covers two columns and two rows plus the gap: with a
                    // 337x300 item and 20px spacing, it gets 694x620.
                    bindSingle(liveViewHolder, position, new Point((computeItemSize.x * 2) + this.spacing, (computeItemSize.y * 2) + this.spacing));
                } else if (itemViewType == 3) {
                    bindSingle((LiveViewHolder) viewHolder, position, computeItemSize());
                }
            } else {
                TwoLivesViewHolder twoLivesViewHolder = (TwoLivesViewHolder) viewHolder;
                int[] group = getGroup(position);
                int width = computeItemSize().x;
                for (int slot = 0; slot < 2; slot++) {
                    int itemIndex = group[slot];
                    ProgramInfo live = getLive(itemIndex);
                    if (itemIndex >= 0) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) twoLivesViewHolder.lives[slot].getLayoutParams();
                        marginLayoutParams.width = width;
                        // Only the first slot gets the right margin, separating the two lives.
                        if (slot == 0) {
                            marginLayoutParams.setMargins(0, 0, this.spacing, 0);
                        }
                        twoLivesViewHolder.lives[slot].setLayoutParams(marginLayoutParams);
                        twoLivesViewHolder.lives[slot].setLive(live);
                        twoLivesViewHolder.lives[slot].setService(this.service);
                        twoLivesViewHolder.lives[slot].updateLive(width, false);
                        twoLivesViewHolder.lives[slot].setOnClickListener(new LiveClickListener2(this, live, itemIndex));
                    } else {
                        // An empty slot of a recycled row is cleared so it shows no earlier live
                        // and does not react to clicks.
                        LiveView liveView = twoLivesViewHolder.lives[slot];
                        liveView.imageView.setImageBitmap(null);
                        liveView.serviceLogoView.setImageBitmap(null);
                        liveView.live = null;
                        liveView.service = null;
                        twoLivesViewHolder.lives[slot].setOnClickListener(null);
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new TwoLivesViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResources.folder_two_lives_item, viewGroup, false));
        }
        // Types 2 and 3 share the single-live layout; bindSingle gives them different sizes.
        if (viewType != 2 && viewType != 3) {
            return null;
        }
        return new LiveViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResources.folder_live_item, viewGroup, false));
    }

    @Override
    public final int getItemViewType(int position) {
        // Paired groups always have length 2, even with a -1 slot, so they stay type 1.
        if (getGroup(position).length > 1) {
            return 1;
        }
        if (position != 0 || !this.firstIsFeatured) {
            return 3;
        }
        return 2;
    }

    public final void bindSingle(LiveViewHolder liveViewHolder, int position, Point point) {
        int width = point.x;
        int height = point.y;
        // position is a group index; the group's first entry is the item index.
        int itemIndex = getGroup(position)[0];
        final ProgramInfo live = getLive(itemIndex);
        if (height > 0) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) liveViewHolder.live.getLayoutParams();
            marginLayoutParams.width = width;
            liveViewHolder.live.setLayoutParams(marginLayoutParams);
            liveViewHolder.live.setLive(live);
            liveViewHolder.live.setService(this.service);
            liveViewHolder.live.updateLive(width, false);
        }
        // Padded null items bind an empty view whose click does nothing.
        liveViewHolder.live.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProgramInfo programInfo = live;
                if (programInfo != null) {
                    LiveListener liveListener = LiveAdapter2.this.listener;
                    if (liveListener != null) {
                        LivesFragment livesFragment = (LivesFragment) liveListener;
                        HomeItemListener callbacks = livesFragment.getCallbacks();
                        if (callbacks != null) {
                            callbacks.onServiceClicked(view, programInfo.getService(), programInfo);
                        }
                    }
                }
            }
        });
    }

    // 16:9 item size derived from the available item height
    public final Point computeItemSize() {
        // Width is 16/9 of the height minus 55dp, and height is the full item height. Example:
        // itemHeight 300px at density 2 gives (300 - 110) * 16 / 9 = 337.8, truncated to 337.
        int height = this.itemHeight;
        return new Point((int) ((height - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55.0f, this.context.getResources().getDisplayMetrics())) * 16.0f / 9.0f), height);
    }

    @Override
    public final int getItemCount() {
        // Counts groups, not items: 9 items with a featured first give 8 positions.
        return this.groups.size();
    }

    public final ProgramInfo getLive(int index) {
        // Takes an item index, as stored in groups, not an adapter position.
        return getItem(index);
    }

    public final int[] getGroup(int position) {
        return (int[]) this.groups.get(position);
    }
}
