/*
 * Shows a grid of selectable interests grouped into sections, with the account's current
 * selections marked. onCreate injects dependencies, picks the column count and builds the adapter,
 * whose add or remove errors are reported to MainActivity. onViewCreated attaches the adapter, a
 * section decoration and a grid layout. onActivityCreated, which runs after onViewCreated, starts
 * loader 0 for the sections and loader 1 for the selected items. Their callbacks feed the adapter
 * and the decoration.
 */
package fr.m6.m6replay.fragment.settings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ListenerBroadcaster;
import app.auth3.AuthenticationStateSource;
import app.loader.LoaderManager;
import app.loader3.InterestsLoader;
import app.loader3.RequestListLoader;
import app.policy.DeviceConfig;
import app.programlist.InterestSelectionAdapter;
import app.resources4.ColorResources;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import app.ui2.SectionHeaderDecoration;

import account2.AccountRepository;

import com.obnomex.utils.toothpick.ScopeExt;

import androidx.core.content.ContextCompat;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.fragment.AnimatedFragment;

import androidx.loader.content.Loader;

import settingsui.Titled;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import toothpick.Toothpick;

public class SettingsSelectionFragment extends AnimatedFragment implements Titled {

    /*
     *  Members
     */

    public int columnCount;

    // Views
    public SelectionViews views;

    /**
     * Created once in onCreate and reattached to every new RecyclerView, so it outlives each view.
     */
    public InterestSelectionAdapter adapter;
    /**
     * Rebuilt in each onViewCreated; the sections loader passes its result to it.
     */
    public SectionHeaderDecoration itemDecoration;

    /**
     * Supplies the adapter's repository and the account uid placed in the loader arguments.
     */
    @Inject
    public AccountRepository mGigyaManager;

    /**
     * Its current state is handed to the selected-items loader.
     */
    @Inject
    public AuthenticationStateSource mConnectedAuthStrategy;

    /**
     * Callbacks for loader id 1: the loaded list becomes the adapter's selected items, and then
     * false is passed to updateActivityState.
     */
    public LoaderManager.LoaderCallbacks accountLoaderCallbacks = new LoaderManager.LoaderCallbacks() {

        @Override
        public Loader onCreateLoader(Bundle args) {
            return new RequestListLoader(getContext(), mConnectedAuthStrategy.getState());
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            adapter.setSelectedItems((List) data);
            updateActivityState(SettingsSelectionFragment.this, false);
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };

    /**
     * Callbacks for loader id 0; the loader receives the int stored under "ARG_PADDING", which
     * onActivityCreated sets to columnCount.
     */
    public LoaderManager.LoaderCallbacks itemsLoaderCallbacks = new LoaderManager.LoaderCallbacks() {

        @Override
        public Loader onCreateLoader(Bundle args) {
            return new InterestsLoader(getContext(), args.getInt("ARG_PADDING"));
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            // The same collection goes to the decoration and the adapter, so headers and items
            // follow one section layout.
            Collection items = (Collection) data;
            itemDecoration.setSections(items);
            adapter.setSections(items);
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };

    /*
     *  Lifecycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toothpick.inject(this, ScopeExt.openFragmentScope(this));

        // Three columns on tablets, two otherwise; the value is used for the loader argument, the
        // decoration and the grid span.
        columnCount = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? 3 : 2;

        adapter = new InterestSelectionAdapter(false, mGigyaManager);
        // Both a failed add and a failed remove pass true to updateActivityState.
        adapter.listener = new InterestSelectionAdapter.Listener() {
            @Override
            public void onRemoveError() {
                updateActivityState(SettingsSelectionFragment.this, true);
            }

            @Override
            public void onAddError() {
                updateActivityState(SettingsSelectionFragment.this, true);
            }
        };
    }

    /**
     * Forwards the flag to showServiceDegradedMessage only when the host is a MainActivity;
     * otherwise nothing happens.
     */
    public static void updateActivityState(SettingsSelectionFragment fragment, boolean successStatus) {
        if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).showServiceDegradedMessage(successStatus);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = new Bundle();
        args.putInt("ARG_PADDING", columnCount);
        LoaderManager.create(this).initLoader(0, args, itemsLoaderCallbacks);

        Bundle accountArgs = new Bundle();
        // The account's uid is placed under "ARG_UID" for the selected-items loader.
        accountArgs.putString("ARG_UID", mGigyaManager.getAccount().getUid());
        LoaderManager.create(this).initLoader(1, accountArgs, accountLoaderCallbacks);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.settings_selection_fragment, container, false);
        views = new SelectionViews();
        views.recyclerView = view.findViewById(ViewIds.recycler_view);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The adapter outlives the view, so it is detached here before the holder is dropped.
        views.recyclerView.setAdapter(null);
        views = null;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        views.recyclerView.setAdapter(adapter);

        // Spacing
        int itemSpacing = (int) getResources().getDimension(DimenResources.account_qualification_item_spacing);
        int sectionSpacing = (int) getResources().getDimension(DimenResources.account_qualification_section_spacing);
        int separatorColor = ContextCompat.getColor(getContext(), ColorResources.account_qualification_section_separator_color);
        int separatorThickness = (int) getResources().getDimension(DimenResources.account_qualification_separator_thickness);

        // Decoration
        itemDecoration = new SectionHeaderDecoration(
                1,
                columnCount,
                itemSpacing,
                itemSpacing,
                sectionSpacing,
                separatorColor,
                separatorThickness);
        views.recyclerView.addItemDecoration(itemDecoration);

        // Layout
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount, GridLayoutManager.VERTICAL, false);
        // Position 0 spans every column as a full-width header; each other item takes one cell,
        // e.g. with two columns, items after the header sit two per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    // Header
                    return columnCount;
                }
                return 1;
            }
        });
        views.recyclerView.setLayoutManager(layoutManager);

        // On phones, 14dp converted to pixels (42px at a density of 3) becomes the left and right
        // padding, and the settings margin becomes the top padding; bottom padding is kept.
        if (!DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            int verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
            int horizontalPadding = getResources().getDimensionPixelSize(DimenResources.settings_default_horizontal_margin);
            views.recyclerView.setPadding(verticalPadding, horizontalPadding, verticalPadding, views.recyclerView.getPaddingBottom());
        }

        ListenerBroadcaster.INSTANCE.trackStart();
        ListenerBroadcaster.INSTANCE.trackFavoriteRemove();
    }

    /**
     * Fixed key returned through Titled.
     */
    @Override
    public String getTitle() {
        return "ma-selection";
    }

    /**
     * Holds the RecyclerView between onCreateView and onDestroyView; it is null otherwise.
     */
    public static final class SelectionViews {
        public RecyclerView recyclerView;
    }
}
