/*
 * Runs a search screen: text typed into the edit field starts a delayed search once it has at
 * least three trimmed characters. The search goes through a loader, and its result fills four
 * horizontal lists: programs, long clips, short clips and playlists. Each list has a count title
 * and a "show all" link that opens a fuller screen with that list's items. mHolder is null outside
 * the view's lifetime, and every view-touching method checks it. mLastQuery and mLastResult
 * outlive the view, which lets repeat searches be skipped and a finished result be shown again
 * when the view is rebuilt. Item clicks leave the screen through deep links.
 */
package fr.m6.m6replay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.common.widget.ObservableScrollView;
import com.sollevia.common.widget.ObservableScrollableWidget;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.adapter.MediaListAdapter;
import fr.m6.m6replay.adapter.SearchProgramsAdapter;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.helper.FragmentTransitions;
import app.ui2.GridItemDecoration;
import fr.m6.m6replay.loader.SearchLoader;
import fr.m6.m6replay.model.SearchResult;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.receiver.DeepLinkCreator;
import fr.m6.m6replay.receiver.DeepLinkReceiver;
import fr.m6.m6replay.util.Origin;
import fr.m6.m6replay.util.WindowUtils;
import com.obnomex.tornado.mobile.widget.actionsEditText.ActionsEditText;
import fr.m6.m6replay.widget.actionsEditText.ClearableAction;

public class SearchFragment extends BaseAnimationFragment implements MediaListAdapter.Listener, SearchProgramsAdapter.Listener {
    /**
     * The same id is used for restart and destroy, so restarting replaces any pending search and
     * destroying cancels it.
     */
    private static final int LOADER_SEARCH_ID = 1;
    /**
     * Bundle key that carries the trimmed query from doSearch into onCreateLoader.
     */
    private static final String ARG_QUERY = "ARG_QUERY";

    /**
     * Registered in onStart and unregistered in onStop for local broadcasts with action
     * "ACTION_SUBSCRIBE_CHANGED". Only the programs list is redrawn; the three media lists are
     * left untouched.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mProgramsAdapter != null) {
                mProgramsAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Non-null only between onCreateView and onDestroyView. Delayed callbacks such as the search
     * runnable, the pre-draw listener and loader results may arrive when it is null, and then they
     * leave the views alone.
     */
    private ViewHolder mHolder;
    /**
     * Trimmed query of the last search started. doSearch compares against it to skip repeats, and
     * clicks report it to analytics. It is cleared by showEmptyView, and by onDestroyView when no
     * result had arrived.
     */
    private String mLastQuery;
    /**
     * Reset to null when a new search starts and set when the load finishes. Because it lives on
     * the fragment, onViewCreated can show it again without reloading.
     */
    private SearchResult mLastResult;

    // Adapter
    private SearchProgramsAdapter mProgramsAdapter;
    private MediaListAdapter mPlaylistsAdapter;
    private MediaListAdapter mLongClipsAdapter;
    private MediaListAdapter mShortClipsAdapter;

    /**
     * Posted 500 ms after a qualifying text change. It rereads the field rather than keeping the
     * typed text, so it searches whatever is there when it fires.
     */
    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHolder != null) {
                String query = mHolder.editText.getText().toString().trim();
                // The else branch of afterTextChanged does not remove a pending post. This check
                // is therefore what stops a search if the text fell below three characters before
                // the runnable fired. The isEmpty test is already covered by the length test.
                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                    doSearch(query);
                }
            }
        }
    };

    /**
     * The query field remembers the query of the loader being created, so onLoadFinished reports
     * the query that produced the result.
     */
    private LoaderManager.LoaderCallbacks<SearchResult> mSearchLoaderCallbacks = new LoaderManager.LoaderCallbacks<SearchResult>() {

        String query;

        @Override
        public Loader<SearchResult> onCreateLoader(int id, Bundle args) {
            // Shows the spinner and empties all four adapters before the load starts, so old
            // results are not visible while loading.
            SearchFragment.this.showLoadingView();
            query = args.getString(ARG_QUERY);
            return new SearchLoader(SearchFragment.this.getContext(), query);
        }

        @Override
        public void onLoadFinished(Loader<SearchResult> loader, SearchResult result) {
            // Reported for every finished load, including null or empty results.
            TaggingPlanImpl.getInstance().reportSearchResultEvent(query);
            // Stored before updateContent. It is then kept for a later onViewCreated, and its
            // being non-null stops onDestroyView from clearing mLastQuery. For an empty result,
            // updateContent ends in showEmptyView, which clears it again.
            SearchFragment.this.mLastResult = result;
            SearchFragment.this.updateContent(mLastResult);
        }

        // Nothing to release; the adapters keep whatever items were last set.
        @Override
        public void onLoaderReset(Loader<SearchResult> loader) {
        }
    };

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adapters are built once per fragment instance and attached to the new RecyclerViews in
        // each onViewCreated.
        mProgramsAdapter = new SearchProgramsAdapter(getContext(), this);

        // All three media adapters share one item layout and use this fragment as listener, so
        // onItemClick(int, Media) gets clicks from every media list without knowing which one.
        mLongClipsAdapter = new MediaListAdapter.Builder(getContext())
                .layoutId(R.layout.media_view_search_config_item)
                .listener(this)
                .create();

        mShortClipsAdapter = new MediaListAdapter.Builder(getContext())
                .layoutId(R.layout.media_view_search_config_item)
                .listener(this)
                .create();

        mPlaylistsAdapter = new MediaListAdapter.Builder(getContext())
                .layoutId(R.layout.media_view_search_config_item)
                .listener(this)
                .create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each section is the same sub-layout with the same child ids, so its title, subtitle and
        // list are looked up inside that section's view rather than from root.
        View root = inflater.inflate(R.layout.search_fragment, container, false);
        mHolder = new ViewHolder();
        mHolder.editText = (ActionsEditText) root.findViewById(R.id.edit_text);

        mHolder.emptyView = (TextView) root.findViewById(R.id.empty);
        mHolder.loadingView = root.findViewById(R.id.loading);
        mHolder.resultLayout = (LinearLayout) root.findViewById(R.id.results);

        mHolder.programsView = root.findViewById(R.id.programs);
        mHolder.programsTitleView = (TextView) mHolder.programsView.findViewById(R.id.subcategory_title);
        mHolder.programsSubTitleView = (TextView) mHolder.programsView.findViewById(R.id.subcategory_subtitle);
        mHolder.programsRecyclerView = (RecyclerView) mHolder.programsView.findViewById(R.id.subcategory_recyclerview);

        mHolder.longClipsView = root.findViewById(R.id.long_clips);
        mHolder.longClipsTitleView = (TextView) mHolder.longClipsView.findViewById(R.id.subcategory_title);
        mHolder.longClipsSubTitleView = (TextView) mHolder.longClipsView.findViewById(R.id.subcategory_subtitle);
        mHolder.longClipsRecyclerView = (RecyclerView) mHolder.longClipsView.findViewById(R.id.subcategory_recyclerview);

        mHolder.shortClipsView = root.findViewById(R.id.short_clips);
        mHolder.shortClipsTitleView = (TextView) mHolder.shortClipsView.findViewById(R.id.subcategory_title);
        mHolder.shortClipsSubTitleView = (TextView) mHolder.shortClipsView.findViewById(R.id.subcategory_subtitle);
        mHolder.shortClipsRecyclerView = (RecyclerView) mHolder.shortClipsView.findViewById(R.id.subcategory_recyclerview);

        mHolder.playlistsView = root.findViewById(R.id.playlists);
        mHolder.playlistsTitleView = (TextView) mHolder.playlistsView.findViewById(R.id.subcategory_title);
        mHolder.playlistsSubTitleView = (TextView) mHolder.playlistsView.findViewById(R.id.subcategory_subtitle);
        mHolder.playlistsRecyclerView = (RecyclerView) mHolder.playlistsView.findViewById(R.id.subcategory_recyclerview);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds a clear button at action index 0 of the edit field.
        mHolder.editText.addAction(0, new ClearableAction(getContext(), mHolder.editText, R.drawable.ico_clear_edit_text_white));
        mHolder.programsSubTitleView.setText(R.string.search_showAll_action);
        mHolder.longClipsSubTitleView.setText(R.string.search_showAll_action);
        mHolder.playlistsSubTitleView.setText(R.string.search_showAll_action);
        mHolder.shortClipsSubTitleView.setText(R.string.search_showAll_action);
        // Hands mLastQuery and the adapter's current items to SearchAllFragment, so the full list
        // shows what is already loaded. The cast requires the host activity to be MainActivity.
        mHolder.programsSubTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFragment.this.hideKeyboard();
                ((MainActivity) SearchFragment.this.getActivity()).setCurrentFragment(SearchAllFragment.newInstancePrograms(mLastQuery, mProgramsAdapter.getItems()), true, FragmentTransitions.createDefault());
            }
        });
        // The three media sections open the same screen through newInstanceMedias, each passing
        // its own adapter's items.
        mHolder.longClipsSubTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFragment.this.hideKeyboard();
                ((MainActivity) SearchFragment.this.getActivity()).setCurrentFragment(SearchAllFragment.newInstanceMedias(mLastQuery, mLongClipsAdapter.getItems()), true, FragmentTransitions.createDefault());
            }
        });
        mHolder.playlistsSubTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFragment.this.hideKeyboard();
                ((MainActivity) SearchFragment.this.getActivity()).setCurrentFragment(SearchAllFragment.newInstanceMedias(mLastQuery, mPlaylistsAdapter.getItems()), true, FragmentTransitions.createDefault());
            }
        });
        mHolder.shortClipsSubTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFragment.this.hideKeyboard();
                ((MainActivity) SearchFragment.this.getActivity()).setCurrentFragment(SearchAllFragment.newInstanceMedias(mLastQuery, mShortClipsAdapter.getItems()), true, FragmentTransitions.createDefault());
            }
        });

        mHolder.programsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mHolder.longClipsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mHolder.shortClipsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mHolder.playlistsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // 8 dp in pixels, for example 16 px at density 2.0. The same value is used as the item gap
        // in the decoration and in the width formula below, so the two agree.
        final int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // One decoration instance is shared by all four lists.
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration(0, space, false, false, false);
        mHolder.programsRecyclerView.addItemDecoration(itemDecoration);
        mHolder.longClipsRecyclerView.addItemDecoration(itemDecoration);
        mHolder.shortClipsRecyclerView.addItemDecoration(itemDecoration);
        mHolder.playlistsRecyclerView.addItemDecoration(itemDecoration);

        mHolder.programsRecyclerView.setAdapter(mProgramsAdapter);
        mHolder.longClipsRecyclerView.setAdapter(mLongClipsAdapter);
        mHolder.shortClipsRecyclerView.setAdapter(mShortClipsAdapter);
        mHolder.playlistsRecyclerView.setAdapter(mPlaylistsAdapter);

        // Read once here for sizing. updateContent reads the same resource again to decide when
        // "show all" appears.
        final int spanCount = getResources().getInteger(R.integer.search_all_span_count);
        // Widths are only known after layout, so sizing runs just before the first draw. The
        // listener removes itself on that run, so sizes are set once per view. Returning true lets
        // the frame draw.
        mHolder.resultLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mHolder != null) {
                    mHolder.resultLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Fits spanCount items plus the gaps between them into the list's inner width.
                    // Example: 1000 px wide, no padding, 16 px gap, 3 spans gives (1000 - 32) / 3
                    // = 322 px. The height is 322 * 9 / 16 = 181 px of 16:9 image, plus 50 dp (100
                    // px at density 2.0), so 281 px.
                    int itemWidth = (mHolder.programsRecyclerView.getWidth() - mHolder.programsRecyclerView.getPaddingLeft() - mHolder.programsRecyclerView.getPaddingRight() - space * (spanCount - 1)) / spanCount;
                    int itemHeight = (itemWidth * 9 / 16) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                    // Fixes the list height to exactly one row of items; the adapter gets the same
                    // size for its item views.
                    mHolder.programsRecyclerView.getLayoutParams().height = itemHeight;
                    mProgramsAdapter.setItemSize(itemWidth, itemHeight);

                    // The media lists use the same width formula but add 65 dp instead of 50 dp
                    // below the 16:9 image.
                    itemWidth = (mHolder.longClipsRecyclerView.getWidth() - mHolder.longClipsRecyclerView.getPaddingLeft() - mHolder.longClipsRecyclerView.getPaddingRight() - space * (spanCount - 1)) / spanCount;
                    itemHeight = (int) (itemWidth * 9 / 16) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
                    mHolder.longClipsRecyclerView.getLayoutParams().height = itemHeight;
                    mLongClipsAdapter.setItemSize(itemWidth, itemHeight);

                    itemWidth = (mHolder.shortClipsRecyclerView.getWidth() - mHolder.shortClipsRecyclerView.getPaddingLeft() - mHolder.shortClipsRecyclerView.getPaddingRight() - space * (spanCount - 1)) / spanCount;
                    itemHeight = (int) (itemWidth * 9 / 16) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
                    mHolder.shortClipsRecyclerView.getLayoutParams().height = itemHeight;
                    mShortClipsAdapter.setItemSize(itemWidth, itemHeight);

                    itemWidth = (mHolder.playlistsRecyclerView.getWidth() - mHolder.playlistsRecyclerView.getPaddingLeft() - mHolder.playlistsRecyclerView.getPaddingRight() - space * (spanCount - 1)) / spanCount;
                    itemHeight = (int) (itemWidth * 9 / 16) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
                    mHolder.playlistsRecyclerView.getLayoutParams().height = itemHeight;
                    mPlaylistsAdapter.setItemSize(itemWidth, itemHeight);
                }
                return true;
            }
        });


        // The Done action or Enter (IME_NULL) only hides the keyboard. The text watcher, not the
        // action key, starts searches.
        mHolder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_NULL)) {
                    hideKeyboard();
                    handled = true;
                }
                return handled;
            }
        });

        mHolder.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A debounce: each qualifying change cancels the pending runnable and posts it
                // again, so a search runs only after a 500 ms pause. Typing "abcd" quickly gives a
                // single search for "abcd".
                String query = s.toString().trim();
                if (query.length() >= 3) {
                    // Text that trims to the last query, such as an added trailing space, neither
                    // starts a search nor cancels one already pending.
                    if (!query.equals(mLastQuery)) {
                        getHandler().removeCallbacks(mSearchRunnable);
                        getHandler().postDelayed(mSearchRunnable, 500);
                    }
                } else {
                    // Below three characters, any running load is cancelled and the help message
                    // is shown. showEmptyView also clears mLastQuery, so retyping the same query
                    // searches again.
                    getLoaderManager().destroyLoader(LOADER_SEARCH_ID);
                    showEmptyView(R.string.search_help_message);
                }
            }
        });

        //Dismiss keyboard on scroll
        ObservableScrollView scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        // Any scroll of the results hides the keyboard.
        scrollView.setOnScrollChangedListener(new ObservableScrollableWidget.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hideKeyboard();
            }
        });

        // When the view is rebuilt, for example on returning from the show-all screen, a finished
        // search is shown again without reloading. Otherwise the field gets focus and the keyboard
        // is toggled open.
        if (mLastResult != null && !TextUtils.isEmpty(mLastQuery)) {
            updateContent(mLastResult);
        } else {
            mHolder.editText.requestFocus();
            showKeyboard();
        }

        // Reported every time the view is created, including when a previous result is restored.
        TaggingPlanImpl.getInstance().reportSearchPageOpen();
        TaggingPlanImpl.getInstance().reportOrigins();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the search loader stops results from arriving after the view is gone.
        getLoaderManager().destroyLoader(LOADER_SEARCH_ID);
        // A query whose load was dropped before finishing is forgotten, so it is searched again.
        if (mLastResult == null) {
            mLastQuery = null;
        }
        mHolder = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window background uses the theme's C2 color, the same color getDecorationColor
        // returns.
        getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(getTheme().getC2Color()));
        updateDecorationColor();
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver,
                new IntentFilter("ACTION_SUBSCRIBE_CHANGED"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Trims again and compares with mLastQuery, so a runnable firing for an already-searched query
     * does nothing. mLastResult is cleared so a stale result cannot be restored while the new one
     * loads.
     */
    private void doSearch(String query) {
        query = query.trim();
        if (!query.equals(mLastQuery)) {
            mLastQuery = query;
            mLastResult = null;
            Bundle bundle = new Bundle();
            bundle.putString(ARG_QUERY, query);
            getLoaderManager().restartLoader(LOADER_SEARCH_ID, bundle, mSearchLoaderCallbacks);
        }
    }

    /**
     * Shows the message and hides the spinner and results. It empties the adapters and forgets the
     * query and result, so the same query is not skipped next time. Without a view, none of this
     * state is reset.
     */
    private void showEmptyView(int messageId) {
        if (mHolder != null) {
            mHolder.emptyView.setText(messageId);
            mHolder.emptyView.setVisibility(View.VISIBLE);
            mHolder.loadingView.setVisibility(View.GONE);
            mHolder.resultLayout.setVisibility(View.GONE);

            mProgramsAdapter.setItems(null);
            mLongClipsAdapter.setItems(null);
            mShortClipsAdapter.setItems(null);
            mPlaylistsAdapter.setItems(null);

            mLastQuery = null;
            mLastResult = null;
        }
    }

    /**
     * Unlike showEmptyView, it leaves mLastQuery alone, which keeps doSearch from restarting the
     * same search while it loads.
     */
    private void showLoadingView() {
        if (mHolder != null) {
            mHolder.emptyView.setVisibility(View.GONE);
            mHolder.loadingView.setVisibility(View.VISIBLE);
            mHolder.resultLayout.setVisibility(View.GONE);

            mProgramsAdapter.setItems(null);
            mLongClipsAdapter.setItems(null);
            mShortClipsAdapter.setItems(null);
            mPlaylistsAdapter.setItems(null);
        }
    }

    /**
     * Every list goes back to its first item, because its contents are about to be replaced.
     */
    private void updateContent(SearchResult result) {
        if (mHolder != null) {

            mHolder.programsRecyclerView.scrollToPosition(0);
            mHolder.longClipsRecyclerView.scrollToPosition(0);
            mHolder.playlistsRecyclerView.scrollToPosition(0);
            mHolder.shortClipsRecyclerView.scrollToPosition(0);

            // A null or empty result shows the no-result message. That also clears mLastQuery and
            // mLastResult, so the same query can be retried.
            if (result == null || result.isEmpty()) {
                showEmptyView(R.string.search_resultEmpty_message);
            } else {
                mHolder.emptyView.setVisibility(View.GONE);
                mHolder.loadingView.setVisibility(View.GONE);
                mHolder.resultLayout.setVisibility(View.VISIBLE);

                // "show all" appears only when a section has more items than fit in one row. With
                // 3 spans, 4 programs show it and 3 do not.
                int spanCount = getResources().getInteger(R.integer.search_all_span_count);
                if (result.hasPrograms()) {
                    mHolder.programsView.setVisibility(View.VISIBLE);
                    // getQuantityString picks the plural form by count and also formats the count
                    // into the title.
                    mHolder.programsTitleView.setText(getResources().getQuantityString(R.plurals.search_programsAmount_title, result.getProgramsCount(), result.getProgramsCount()));
                    mHolder.programsSubTitleView.setVisibility(result.getProgramsCount() > spanCount ? View.VISIBLE : View.GONE);
                } else {
                    mHolder.programsView.setVisibility(View.GONE);
                }

                if (result.hasLongClips()) {
                    mHolder.longClipsView.setVisibility(View.VISIBLE);
                    mHolder.longClipsTitleView.setText(getResources().getQuantityString(R.plurals.search_longClipsAmount_title, result.getLongClipsCount(), result.getLongClipsCount()));
                    mHolder.longClipsSubTitleView.setVisibility(result.getLongClipsCount() > spanCount ? View.VISIBLE : View.GONE);
                } else {
                    mHolder.longClipsView.setVisibility(View.GONE);
                }

                if (result.hasShortClips()) {
                    mHolder.shortClipsView.setVisibility(View.VISIBLE);
                    mHolder.shortClipsTitleView.setText(getResources().getQuantityString(R.plurals.search_shortClipsAmount_title, result.getShortClipsCount(), result.getShortClipsCount()));
                    mHolder.shortClipsSubTitleView.setVisibility(result.getShortClipsCount() > spanCount ? View.VISIBLE : View.GONE);
                } else {
                    mHolder.shortClipsView.setVisibility(View.GONE);
                }

                if (result.hasPlaylists()) {
                    mHolder.playlistsView.setVisibility(View.VISIBLE);
                    mHolder.playlistsTitleView.setText(getResources().getQuantityString(R.plurals.search_playlistAmount_title, result.getPlaylistsCount(), result.getPlaylistsCount()));
                    mHolder.playlistsSubTitleView.setVisibility(result.getPlaylistsCount() > spanCount ? View.VISIBLE : View.GONE);
                } else {
                    mHolder.playlistsView.setVisibility(View.GONE);
                }

                // All four adapters receive their lists even when a section is hidden, so none
                // keeps items from an earlier search.
                mProgramsAdapter.setItems(result.programs);
                mLongClipsAdapter.setItems(result.longClips);
                mShortClipsAdapter.setItems(result.shortClips);
                mPlaylistsAdapter.setItems(result.playlists);
            }
        }
    }

    private void hideKeyboard() {
        // Uses the fragment's root view, so it needs the view to exist.
        WindowUtils.hideKeyboard(getView());
    }

    private void showKeyboard() {
        // Toggles the soft keyboard rather than forcing it open.
        WindowUtils.toggleKeyboard(getContext());
    }


    @Override
    public int getDecorationColor() {
        // Same C2 theme color that onActivityCreated uses for the window background.
        return getTheme().getC2Color();
    }

    @Override
    public void onItemClick(int index, Media item) {
        hideKeyboard();

        TaggingPlanImpl.getInstance().reportSearchMediaResultClick(mLastQuery, item);
        DeepLinkReceiver.launchUri(getContext(), DeepLinkCreator.createMediaLink(item, Origin.SEARCH, "Clic_Resultat_Recherche"));
    }

    @Override
    public void onItemClick(Program item) {
        hideKeyboard();

        TaggingPlanImpl.getInstance().reportSearchProgramResultClick(mLastQuery, item);
        DeepLinkReceiver.launchUri(getContext(), DeepLinkCreator.createProgramLink(item.getId(), "Clic_Resultat_Recherche"));
    }

    /**
     * Plain view references, filled anew by each onCreateView and dropped with mHolder in
     * onDestroyView.
     */
    private static class ViewHolder {
        ActionsEditText editText;
        TextView emptyView;
        View loadingView;

        LinearLayout resultLayout;

        View programsView;
        TextView programsTitleView;
        TextView programsSubTitleView;
        RecyclerView programsRecyclerView;

        View longClipsView;
        TextView longClipsTitleView;
        TextView longClipsSubTitleView;
        RecyclerView longClipsRecyclerView;

        View shortClipsView;
        TextView shortClipsTitleView;
        TextView shortClipsSubTitleView;
        RecyclerView shortClipsRecyclerView;

        View playlistsView;
        TextView playlistsTitleView;
        TextView playlistsSubTitleView;
        RecyclerView playlistsRecyclerView;
    }

}
