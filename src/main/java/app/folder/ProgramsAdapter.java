/*
 * Base adapter for program folders, holding the folder's programs in items and extra programs in
 * extraItems. The extras count only once appendPage sets loadingMore. setFolderContent replaces
 * both lists and the folder, bracketing the change with the onPreUpdate and onPostUpdate hooks
 * that subclasses override. appendPage fills in the page request, sets loadingMore and reports
 * only the difference in row count. A ViewSlot holds an optional ad footer at index getSize(),
 * shifting the positions after it by one.
 */
package app.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdContent;
import app.data.AppConfig;
import app.policy.DeviceConfig;
import app.programlist.ItemAdapter;
import app.programlist.Sizable;
import app.programlist.ViewSlot;
import app.request.PageRequest;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.model.replay.Program;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class ProgramsAdapter<VH extends RecyclerView.ViewHolder>
        extends ItemAdapter<Program, VH> implements Sizable {

    public interface ProgramAdapterCallbacks<T> {
        void onItemClick(View view, T item);
        void onLoadFinished();
        PageRequest getRequest();
    }

    /**
     * The footer row sits at index getSize() and shows the AdContent passed to setFooter.
     */
    public ViewSlot footerSlot;

    public ArrayList extraItems;
    public ProgramsFolder folder;

    /**
     * Once true, getTotalCount adds the extras and canShowExtraItems turns false; setFolderContent
     * resets it to false.
     */
    public boolean loadingMore;
    public ProgramAdapterCallbacks<Program> listener;

    public ProgramsAdapter(Context context, Service service, int itemWidth,
            ProgramAdapterCallbacks<Program> listener) {
        super(context, service);
        footerSlot = new ViewSlot(this, itemWidth, this);
        this.listener = listener;
        setItems(new ArrayList<>());
        extraItems = new ArrayList<>();
        folder = null;
        setHasStableIds(false);
        setFooter(null);
    }

    /**
     * Compares by reference, so passing the same content does nothing. Otherwise the footer row is
     * inserted, changed or removed to match whether content existed before and after.
     */
    public final void setFooter(AdContent content) {
        ViewSlot footerSlot = this.footerSlot;
        if (content != footerSlot.content) {
            boolean hadFooter = footerSlot.hasContent();
            footerSlot.content = content;
            if (footerSlot.hasContent()) {
                if (!hadFooter) {
                    footerSlot.adapter.notifyItemInserted(footerSlot.sizable.getSize());
                } else {
                    footerSlot.adapter.notifyItemChanged(footerSlot.sizable.getSize());
                }
            } else if (hadFooter) {
                footerSlot.adapter.notifyItemRemoved(footerSlot.sizable.getSize());
            }
        }
    }

    public final void ensureFooter() {
        Objects.requireNonNull(footerSlot);
    }

    public final boolean hasFooter() {
        return footerSlot.hasContent();
    }

    /**
     * With a footer, positions past getSize() step back by one; e.g. with size 10, position 11
     * becomes 10 while 10 stays 10.
     */
    public final int getAdjustedPosition(int position) {
        if (hasFooter()) {
            if (position > getSize()) {
                position--;
            }
        }
        return position;
    }

    public void onPreUpdate() {}

    public void onPostUpdate() {}

    /**
     * True when the adapter's service is the default, or when the position lies past the main
     * items and the program's service code differs. E.g. with a non-default service and 5 items,
     * position 5 with another code is true and position 2 is false.
     */
    public final boolean isAdPosition(int position, Program program) {
        String selectedServiceCode = Service.getCode(service);
        String serviceCode = Service.getCode(program.getService());
        boolean isDefaultSelectedService = Service.isDefault(service);
        boolean lastItem = position >= items.size();
        boolean sameService = selectedServiceCode.equals(serviceCode);
        return (isDefaultSelectedService || (lastItem && !sameService));
    }

    public final void appendPage() {
        int oldTotal = getItemCount();

        if (listener != null) {
            PageRequest request = listener.getRequest();
            // The type is 2 when the device config is enabled and 0 otherwise; the offset is the
            // old count minus one, e.g. 11 rows give 10.
            request.type = DeviceConfig.DefaultConfigHolder.INSTANCE.enabled ? 2 : 0;
            request.offset = oldTotal - 1;
            listener.onLoadFinished();
        }

        // Set after the callbacks run, so the counts read below include the extra items.
        loadingMore = true;

        onPostUpdate();

        int newTotal = getItemCount();

        // Notifies only the difference. Going from 11 to 15 rows inserts 4 at 11, an equal count
        // refreshes the last row, and a smaller count removes the tail.
        if (newTotal > oldTotal) {
            notifyItemRangeInserted(oldTotal, newTotal - oldTotal);
        } else if (oldTotal == newTotal) {
            notifyItemChanged(oldTotal - 1);
        } else {
            notifyItemRangeRemoved(newTotal, oldTotal - newTotal);
        }
    }

    @Override
    public final void setItems(List<Program> items) {
        // A null list becomes a new empty list, so items is never null; a non-null list is kept as
        // given.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
    }

    /**
     * Replaces the folder, its programs and the extra programs shown after loading more.
     * @param newItems The new item list
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setFolderContent(ProgramsFolder folder, List<Program> newItems, List<Program> extraItems) {
        int oldItemCount = getItemCount();

        // Everything is cleared and the removal notified first, so the adapter is empty between
        // the two hooks; newItems must be non-null while extraItems may be null.
        this.folder = null;
        items.clear();
        this.extraItems.clear();
        loadingMore = false;

        onPreUpdate();

        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }

        this.folder = folder;
        items.addAll(newItems);

        if (extraItems != null) {
            this.extraItems.addAll(extraItems);
        }

        onPostUpdate();
        // Inserts the whole new range when rows existed before, otherwise falls back to a full
        // refresh.
        if (oldItemCount > 0) {
            notifyItemRangeInserted(0, getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }

    public final Program getItem2(int position) {
        int firstListSize = items.size();

        // Positions past the main list index into extraItems; e.g. with 5 items, position 7 gives
        // extraItems[2].
        if (position < firstListSize) {
            return items.get(position);
        } else {
            return (Program) extraItems.get(position - firstListSize);
        }
    }

    public final int getTotalCount() {
        int totalCount = items.size();
        if (loadingMore) {
            totalCount += extraItems.size();
        }
        return totalCount;
    }

    /**
     * True only with a service set, extras waiting and load-more not yet used.
     */
    public final boolean canShowExtraItems() {
        return (service != null) && !loadingMore && extraItems.size() > 0;
    }

    public final int getAdPosition() {
        ensureFooter();
        // The configured position minus one, e.g. 3 gives 2.
        return AppConfig.getInstance().getInt("displayAdPositionIntoFolders") - 1;
    }
}
