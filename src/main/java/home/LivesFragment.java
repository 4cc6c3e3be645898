/*
 * Shows live programs in a horizontally scrolling three-row grid, wired by hand rather than
 * through GridRecyclerFragment. A LiveAdapter2 lives as long as the fragment and a LivesHolder
 * lasts for one view. Data comes from loader 0 through LivesUpdateRunnable, or from TvProgramCache
 * in showContent. The adapter is attached only once item height is known: onViewCreated attaches
 * it if adapter.itemHeight is already positive, otherwise GridWidthListener computes the height
 * after layout and attaches it. The left padding depends on how many folders of the service are
 * visible.
 */
package home;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.FolderCache;
import app.data.TvProgramCache;
import app.ui2.GridItemDecoration;
import app.home.HomeItemListener;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import app.folder.LiveAdapter2;
import app.loader3.FolderValuesLoader;
import app.media.MathUtils;
import tvprogram.ProgramInfo;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.LiveFolder;

import java.util.List;

/**
 * Tablet fragment for a list of lives in the Home.
 */
public class LivesFragment extends ServiceFolderFragment implements LiveAdapter2.LiveListener {

    public LivesHolder holder;
    public LiveAdapter2 adapter;

    /**
     * Non-null loader results are posted to the main looper and applied only if the adapter exists
     * at that time.
     */
    public androidx.loader.app.LoaderManager.LoaderCallbacks loaderCallbacks = new androidx.loader.app.LoaderManager.LoaderCallbacks() {
        @Override
        public void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
            // Post the items update processing on the UI thread
            List<ProgramInfo> programInfoList = (List<ProgramInfo>) data;
            if (programInfoList != null) {
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new LivesUpdateRunnable(LivesFragment.this, programInfoList));
            }
        }

        @Override
        public androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
            return new FolderValuesLoader(getActivity(), 30000L, (LiveFolder) ServiceFolderFragment.getFolderArg(args));
        }

        @Override
        public void onLoaderReset(androidx.loader.content.Loader loader) {
        }
    };

    /**
     * Holder with recycler view, layout manager and span size lookup references.
     */
    public static final class LivesHolder {
        public RecyclerView recyclerView;
        public GridLayoutManager layoutManager;
        public GridLayoutManager.SpanSizeLookup spanSizeLookup;
    }

    @Override
    public final void loadFolder() {
        // initLoader reuses loader 0 if it already exists, so repeated calls keep the running load
        // instead of starting another.
        androidx.loader.app.LoaderManager.getInstance(this).initLoader(0, createArguments(service, folder), loaderCallbacks);
    }

    @Override
    public final void showContent() {
        List<ProgramInfo> programInfoList = TvProgramCache.getCachedTvPrograms();
        if (adapter != null) {
            adapter.setItems(programInfoList);
        }
    }

    @Override
    public final void onIndexSelected(int index) {
        super.onIndexSelected(index);

        // Index 1 or 5 destroys loader 0 only while a view exists, after the base class has
        // handled the index.
        if (holder != null) {
            switch (index) {
                case 1:
                case 5:
                    androidx.loader.app.LoaderManager.getInstance(this).destroyLoader(0);
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment, so items and itemHeight carry over when the view is
        // recreated.
        adapter = new LiveAdapter2(getActivity(), service, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(LayoutResources.tablet_home_lives_frament, container, false);

        holder = new LivesHolder();
        holder.recyclerView = view.findViewById(ViewIds.recycler_view);

        // The same lookup feeds both the layout manager and the item decoration, so spans and gaps
        // agree.
        holder.spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        };

        // Three spans in a horizontal grid give three rows that scroll sideways.
        holder.layoutManager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.HORIZONTAL, false);
        holder.layoutManager.setSpanSizeLookup(holder.spanSizeLookup);

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Loader 0 stops before holder is cleared; a runnable already posted still reaches the
        // adapter, which outlives the view.
        androidx.loader.app.LoaderManager.getInstance(this).destroyLoader(0);
        holder = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An 8 dp gap in pixels, shared by the decoration and GridWidthListener so the computed
        // item height subtracts the same gaps that are drawn.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        holder.recyclerView.addItemDecoration(new GridItemDecoration(0, holder.spanSizeLookup, holder.layoutManager.getSpanCount(), padding, false, true, false));

        // Item height is filled in after layout by GridWidthListener, which also attaches the
        // adapter.
        MathUtils.addLayoutListener(holder.recyclerView, new GridWidthListener(this, padding));

        // The reported offset is the first child's left edge rather than its top, because this
        // grid scrolls horizontally.
        holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (holder != null) {
                    HomeItemListener itemsListener = getCallbacks();
                    if (itemsListener != null) {
                        int index = holder != null ? holder.layoutManager.findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
                        View view = holder != null ? holder.recyclerView.getChildAt(0) : null;
                        itemsListener.onScrollIdle(recyclerView, newState, index,  view != null ? view.getLeft() : 0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                HomeItemListener itemsListener = getCallbacks();
                if (itemsListener != null) {
                    int index = holder != null ? holder.layoutManager.findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
                    View view = holder != null ? holder.recyclerView.getChildAt(0) : null;
                    itemsListener.onScrolled(recyclerView, dx, dy, index,  view != null ? view.getLeft() : 0);
                }
            }
        });

        holder.recyclerView.setItemAnimator(null);
        holder.recyclerView.setLayoutManager(holder.layoutManager);

        int leftMargin;
        // With at most one visible folder for the service, the left padding copies the current top
        // padding; otherwise a fixed 310 dp inset is used.
        if (FolderCache.countVisible(FolderCache.folders(Service.getCode(service))) <= 1) {
            leftMargin = holder.recyclerView.getPaddingTop();
        } else {
            leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310, getResources().getDisplayMetrics());
        }

        holder.recyclerView.setPadding(leftMargin,
                holder.recyclerView.getPaddingTop(),
                holder.recyclerView.getPaddingRight(),
                holder.recyclerView.getPaddingBottom());

        // set adapter only when item height is known:
        if (adapter.itemHeight > 0) {
            // A recreated view finds itemHeight still set from an earlier layout and can attach
            // the adapter without waiting for GridWidthListener.
            holder.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final boolean isRegularFolder() {
        // Returning false makes the base onIndexSelected show cached programs for index 1 instead
        // of loading the folder.
        return false;
    }
}
