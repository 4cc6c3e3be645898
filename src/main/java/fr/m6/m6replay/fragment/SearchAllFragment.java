/*
 * Shows every search result for one query in a grid of either programs or medias, chosen by which
 * list the factory put in the arguments. onCreate reads the arguments and builds both adapters.
 * onViewCreated styles the toolbar, sets up the grid and attaches the adapter for the list that is
 * present. On the first pre-draw it sizes the items from the measured grid width. Between onStart
 * and onStop a local broadcast refreshes the program rows, and clicks report analytics before
 * opening a deep link.
 */
package fr.m6.m6replay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.adapter.SearchProgramsAdapter;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import app.programlist.MediaAdapter;
import app.ui2.GridItemDecoration;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.receiver.DeepLinkCreator;
import fr.m6.m6replay.receiver.DeepLinkReceiver;
import fr.m6.m6replay.util.Origin;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment containing a grid with medias or programs in a search result list.
 */
public class SearchAllFragment extends AnimatedFragment implements MediaAdapter.OnMediaClickListener, SearchProgramsAdapter.Listener {

    /**
     * Only ARG_PROGRAMS is set here, so ARG_ITEMS reads back as null in onCreate and the programs
     * adapter is the one attached. The list is copied into an ArrayList because Bundle only stores
     * parcelable ArrayLists.
     */
    public static SearchAllFragment newInstancePrograms(String query, List<Program> items) {
        SearchAllFragment fragment = new SearchAllFragment();

        Bundle args = new Bundle();
        args.putString("ARG_QUERY", query);
        args.putParcelableArrayList("ARG_PROGRAMS", new ArrayList<>(items));
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Mirrors the program factory, but fills ARG_ITEMS so that only the media branch in
     * onViewCreated and in the pre-draw sizing runs.
     */
    public static SearchAllFragment newInstanceMedias(String query, List<Media> items) {
        SearchAllFragment fragment = new SearchAllFragment();

        Bundle args = new Bundle();
        args.putString("ARG_QUERY", query);
        args.putParcelableArrayList("ARG_ITEMS", new ArrayList<>(items));
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Null from onDestroyView until the next onCreateView; the pre-draw listener checks it so a
     * callback after the view is gone does nothing.
     */
    private ViewHolder mHolder;

    private SearchProgramsAdapter mProgramsAdapter;
    private MediaAdapter mMediaListAdapter;

    private String mQuery;
    private List<Program> mPrograms;
    private List<Media> mMedias;

    /**
     * Only the programs adapter is refreshed on a subscription change; media rows keep their
     * current binding.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mProgramsAdapter != null) {
                mProgramsAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both adapters are built on every create even though onViewCreated attaches at most one
        // of them.
        mProgramsAdapter = new SearchProgramsAdapter(getContext(), this);
        MediaAdapter.MediaAdapterBuilder adapterBuilder = new MediaAdapter.MediaAdapterBuilder(getContext());
        adapterBuilder.adapter.itemLayout = R.layout.media_view_search_config_item;
        adapterBuilder.adapter.listener = this;
        mMediaListAdapter = adapterBuilder.adapter;

        // Relies on arguments set by one of the factories; a fragment built another way has null
        // arguments and throws here.
        mQuery = getArguments().getString("ARG_QUERY");
        mPrograms = getArguments().getParcelableArrayList("ARG_PROGRAMS");
        mMedias = getArguments().getParcelableArrayList("ARG_ITEMS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_all_fragment, container, false);

        mHolder = new ViewHolder();
        mHolder.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mHolder.toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mHolder.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setBackgroundColor(getTheme().getC2Color());
        mHolder.toolbar.setBackgroundColor(getTheme().getC1Color());

        mHolder.toolbar.setNavigationIcon(R.drawable.ico_back);
        mHolder.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mHolder.toolbarTitle.setText(getString(R.string.search_showAll_title, mQuery));

        // The span count comes from resources, so it can change with configuration; the same value
        // drives the layout manager, the decoration and the width computation.
        final int spanCount = getResources().getInteger(R.integer.search_all_span_count);
        mHolder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));
        // 8dp converted to pixels; it is the grid spacing and is also subtracted once from the
        // usable width below.
        final int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration(
                1,
                new GridLayoutManager.DefaultSpanSizeLookup(),
                spanCount,
                space,
                false,
                true,
                false
        );
        mHolder.recyclerView.addItemDecoration(itemDecoration);

        // Programs win if both lists were present; if neither is, no adapter is set and the grid
        // stays empty.
        if (mPrograms != null) {
            mProgramsAdapter.setItems(mPrograms);
            mHolder.recyclerView.setAdapter(mProgramsAdapter);
        } else if (mMedias != null) {
            mMediaListAdapter.setItems(mMedias);
            mHolder.recyclerView.setAdapter(mMediaListAdapter);
        }

        // The grid width is unknown until layout, so sizing waits for the first pre-draw and the
        // listener removes itself so it runs once. Returning true lets that frame draw.
        mHolder.recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mHolder != null) {
                    mHolder.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

                    int recyclerViewWidth = mHolder.recyclerView.getWidth();
                    // Worked example: width 1080px, no padding, 8dp at density 2 = 16px, 3 spans
                    // gives (1080 - 16) / 3 = 354px per item, truncated by integer division.
                    int width = Math.round(recyclerViewWidth - mHolder.recyclerView.getPaddingLeft() - mHolder.recyclerView.getPaddingRight() - space) / spanCount;

                    if (mPrograms != null) {
                        mProgramsAdapter.setItemWidth(width);
                    }

                    if (mMedias != null) {
                        // Height is a 16:9 image of the item width plus 65dp for the text below
                        // it, e.g. 354 * 9 / 16 = 199, plus 130px at density 2 = 329px.
                        int height = width * 9 / 16 + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
                        mMediaListAdapter.setItemSize(width, height);
                    }
                }

                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mHolder = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once the activity exists, because it changes the host window's background to the
        // theme's H3 color.
        getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(getTheme().getH3Color()));
        updateDecorationColor();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Register to local broadcast
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver,
                new IntentFilter("ACTION_SUBSCRIBE_CHANGED"));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregister local broadcast
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onMediaClick(Media item) {
        // The click is reported with the current query before navigation, and navigation goes
        // through a deep link rather than a direct fragment transaction.
        TaggingPlanImpl.getInstance().reportSearchMediaResultClick(mQuery, item);

        DeepLinkReceiver.launchUri(getContext(),
                DeepLinkCreator.createMediaLink(item, Origin.SEARCH,
                        "Clic_Resultat_Recherche"));
    }

    @Override
    public void onItemClick(Program item) {
        // Only the program id goes into the deep link, while the media link is built from the
        // whole Media item.
        TaggingPlanImpl.getInstance().reportSearchProgramResultClick(mQuery, item);

        DeepLinkReceiver.launchUri(getContext(),
                DeepLinkCreator.createProgramLink(item.programId,
                        "Clic_Resultat_Recherche"));
    }

    /**
     * Caches the views found in onCreateView so the later lifecycle callbacks do not look them up
     * again.
     */
    private static class ViewHolder {
        Toolbar toolbar;
        TextView toolbarTitle;
        RecyclerView recyclerView;
    }
}
