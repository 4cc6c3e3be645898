/*
 * Base for home-screen program grids that keep two lists: the main programs, and extra programs
 * revealed by showMore. setData swaps in a new folder and both lists. It calls the onDataCleared
 * and onDataSet hooks before each notification, so subclasses can recompute state such as the ad
 * slot first. A ParallaxAdAdapterHelper tracks an optional ad row, and getDataIndex maps adapter
 * positions past that row back to list indexes for getData.
 */
package fr.m6.m6replay.adapter.folder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.adapter.AbstractRecyclerViewAdapter;
import fr.m6.m6replay.adapter.ParallaxAdAdapterHelper;
import fr.m6.m6replay.adapter.ParallaxAdapterHelperInterface$Callbacks;
import fr.m6.m6replay.ads.ParallaxAd;
import fr.m6.m6replay.animation.SlideItemAnimator;
import fr.m6.m6replay.manager.AppManager;
import app.data.AppConfig;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.model.replay.Program;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class AbstractHomeProgramAdapter<VH extends RecyclerView.ViewHolder> extends AbstractRecyclerViewAdapter<Program, VH> implements ParallaxAdapterHelperInterface$Callbacks {

    public ProgramsFolder mFolder;
    public List<Program> mMoreData;
    public boolean mShowMoreData;
    /**
     * Flips between 1 and -1 on each setData call.
     */
    public int mIdSign = 1;
    public ParallaxAdAdapterHelper mParallaxHelper;

    public static interface Callback<T> {

        public void onShowMore();
        public void onItemClick(View view, int pos, T item);
        public SlideItemAnimator getItemAnimator();
    }

    public Callback<Program> mCallback;

    public AbstractHomeProgramAdapter(Context context, Service service, int adPosition, Callback<Program> callback) {
        super(context, service);
        mParallaxHelper = new ParallaxAdAdapterHelper(context, this, adPosition, this);
        mCallback = callback;
        setItems(new ArrayList<>());
        mMoreData = new ArrayList<>();
        mFolder = null;
        setHasStableIds(false);
        setParallaxAd(null);
    }

    public final void setData(ProgramsFolder folder, List<Program> programs, List<Program> moreData) {

        // The old row count is taken before clearing because the removal notice needs it.
        int itemCount = getItemCount();

        mFolder = null;
        mItems.clear();
        mMoreData.clear();
        mShowMoreData = false;

        // The hooks run before each notification so getItemCount already reflects the new state
        // when RecyclerView is told about it.
        onDataCleared();

        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }

        mFolder = folder;
        mItems.addAll(programs);
        if (moreData != null) {
            mMoreData.addAll(moreData);
        }
        mIdSign = -mIdSign;

        onDataSet();

        if (itemCount > 0) {
            notifyItemRangeInserted(0, getItemCount());
        }
        else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void setItems(List<Program> items) {
        // Null becomes an empty list, so this call never leaves mItems null and setData can clear
        // and fill it. Nothing is notified here.
        mItems = items != null ? items : new ArrayList<>();
    }

    public void setParallaxAd(ParallaxAd newAd) {
        ParallaxAdAdapterHelper parallaxHelper = mParallaxHelper;
        // The ads are compared by identity. A change from no displayable ad to one inserts the ad
        // row, from one to another marks it changed, and from one to none removes it.
        if (newAd != parallaxHelper.mParallaxAd) {
            boolean hadAdToDisplay = parallaxHelper.hasParallaxAdToDisplay();
            parallaxHelper.mParallaxAd = newAd;
            if (parallaxHelper.hasParallaxAdToDisplay()) {
                if (!hadAdToDisplay) {
                    parallaxHelper.mAdapter.notifyItemInserted(parallaxHelper.mCallbacks.getAdPosition());
                }
                else {
                    parallaxHelper.mAdapter.notifyItemChanged(parallaxHelper.mCallbacks.getAdPosition());
                }
            }
            else if (hadAdToDisplay) {
                parallaxHelper.mAdapter.notifyItemRemoved(parallaxHelper.mCallbacks.getAdPosition());
            }
        }
    }

    public final boolean canShowMore() {
        // Requires a service, a list not yet expanded and at least one extra program.
        return mService != null && !mShowMoreData && mMoreData.size() > 0;
    }

    public final int getTotalDataCount() {
        int itemCount = mItems.size();
        // For 6 main and 4 extra programs this is 10 once expanded and 6 before.
        return mShowMoreData ? itemCount + mMoreData.size() : itemCount;
    }

    public Program getData(int position) {
        int itemCount = mItems.size();
        // Indexes past the main list continue into the extras: with 6 main programs, index 7
        // returns extra item 1.
        return position < itemCount ? mItems.get(position) : mMoreData.get(position - itemCount);
    }

    public final boolean hasParallaxAdToDisplay() {
        return mParallaxHelper.hasParallaxAdToDisplay();
    }

    public int getDataIndex(int position) {
        // Positions after the ad row shift back by one, so with the ad at 4, position 5 maps to
        // index 4. The ad position itself is not shifted, so callers check for the ad row first.
        return position - (hasParallaxAdToDisplay() && position > getAdPosition() ? 1 : 0);
    }

    public int getAdRowIndex() {
        // The config value counts rows from 1, and this returns it counted from 0.
        return AppConfig.getConfig().getInt("displayAdPositionIntoFolders") - 1;
    }

    public void onDataSet() { }
    public void onDataCleared() { }

    public final void showMore() {
        int itemCount = getItemCount();
        if (mCallback != null) {
            SlideItemAnimator itemAnimator = mCallback.getItemAnimator();
            // The animator is set up before the list grows: direction 2 on tablets and 0
            // otherwise, with its minimum position at the last current row.
            itemAnimator.mDirection = AppManager.SingletonHolder.sInstance.isTablet() ? 2 : 0;
            itemAnimator.mMinimumPosition = itemCount - 1;
            mCallback.onShowMore();
        }
        mShowMoreData = true;
        onDataSet();
        int newItemCount = getItemCount();
        // A larger count inserts the new rows at the old end, an equal count refreshes the last
        // row, and a smaller count removes the surplus.
        if (newItemCount > itemCount) {
            notifyItemRangeInserted(itemCount, newItemCount - itemCount);
        }
        else if (itemCount == newItemCount) {
            notifyItemChanged(itemCount - 1);
        }
        else {
            notifyItemRangeRemoved(newItemCount, itemCount - newItemCount);
        }
    }

    public boolean shouldShowService(int position, Program program) {
        String serviceCode = Service.getCode(mService);
        String programServiceCode = Service.getCode(program.getService());

        boolean isDefaultService = Service.isDefaultService(mService);
        boolean isMore = position >= mItems.size();
        boolean sameService = serviceCode.equals(programServiceCode);
        // True for every row when the adapter's service is the default. Otherwise it is true only
        // for extra programs from a different service.
        return isDefaultService || (isMore && !sameService);
    }
}
