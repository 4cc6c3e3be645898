/*
 * Shows one service's home screen with a splash logo as header and, as footer, either a vertical
 * pager of folder fragments or a container holding one folder fragment, chosen by the navigation
 * mode string. In pager mode, FolderPagerAdapter is built in onCreate from cached folders,
 * attached in onCreateView and refilled by onFoldersLoaded. Its page states are refreshed when
 * scrolling settles or when a page or index is selected. In single-folder mode, showSingleFolder
 * adds one child fragment tagged with the folder key, or passes a deep link to the one already
 * there. Overscroll events are relayed to the parent or target fragment, and views is null outside
 * the view lifecycle.
 */
package app.home;

import com.squareup.picasso.Picasso;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher;

import app.data.FolderCache;
import fr.m6.m6replay.deeplink.DeepLinkKeysV4;
import app.programlist.SparseFragmentAdapter;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;

import fr.m6.m6replay.fragment.BaseFragment;
import fr.m6.m6replay.fragment.folder.HighlightsFolderFragment;
import fr.m6.m6replay.fragment.folder.ProgramsFolderFragment;
import fr.m6.m6replay.fragment.folder.SelectionFolderFragment;
import fr.m6.m6replay.fragment.home.BaseHomeFragment2;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.folder.HighlightsFolder;
import fr.m6.m6replay.model.folder.LiveFolder;
import fr.m6.m6replay.model.folder.ParkingFolder;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.model.folder.SelectionFolder;
import fr.m6.m6replay.provider.BundleProvider;
import fr.m6.m6replay.widget.VerticalViewPager;
import fr.m6.m6replay.widget.overscroll.OverScrollable;
import fr.m6.m6replay.widget.overscroll.OverScrollable.OverScrollListener;

import home.GridRecyclerFragment;
import home.LiveFolderFragment;
import home.ParkingWebFragment;
import home.ServiceFolderFragment;

import ui.listener.IntSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceHomeFragment extends BaseHomeFragment2 implements OverScrollable.OverScrollListener
{
    /**
     * Set in onCreateView and nulled in onDestroyView; callbacks that can run without a view check
     * it first.
     */
    public ViewRefs views;

    /**
     * Created only in pager mode, so it stays null in single-folder mode and is used only by
     * pager-mode branches.
     */
    public FolderPagerAdapter pagerAdapter;

    /**
     * Builds one folder fragment per page from folders. The host assigns the list directly and
     * must call notifyDataSetChanged afterwards.
     */
    public static final class FolderPagerAdapter extends SparseFragmentAdapter
    {
        public List<Folder> folders;

        public Context context;

        public Service service;

        public FolderPagerAdapter(FragmentManager fm, Context context, Service service)
        {
            super(fm);
            this.context = context;
            this.service = service;
        }

        @Override
        public final Fragment createFragment(int position)
        {
            // folders is non-null here, because getCount reports 0 pages when it is null.
            Folder folder = folders.get(position);
            // createFolderFragment returns null for a folder of none of its listed types.
            return createFolderFragment(context, service, folder);
        }

        @Override
        public final int getCount()
        {
            return folders != null ? folders.size() : 0;
        }
    }

    /**
     * Filled by id lookups in onCreateView; splashImage may be absent from the layout, hence the
     * null check before loading the logo.
     */
    public static final class ViewRefs
    {
        public ImageView splashImage;
        public VerticalViewPager pager;
        public FrameLayout singleFolderContainer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Building the adapter before any view exists lets onCreateView attach it at once, with
        // the pages already backed by this service's cached folders.
        if ("PAGER_FOLDERS_NAVIGATION".equals(getNavigationMode()))
        {
            pagerAdapter = new FolderPagerAdapter(getChildFragmentManager(), getContext(), service);
            // Starts from the folders cached under the service code; onFoldersLoaded later
            // replaces this list.
            pagerAdapter.folders = FolderCache.folders(Service.getCode(service));
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        views = new ViewRefs();
        views.splashImage = view.findViewById(ViewIds.splash_image);
        views.pager = view.findViewById(ViewIds.vertical_view_pager);
        views.singleFolderContainer = view.findViewById(ViewIds.single_folder_container);

        if ("PAGER_FOLDERS_NAVIGATION".equals(getNavigationMode()))
        {
            views.pager.setTransitionDurationPerPage(500);
            views.pager.setAdapter(pagerAdapter);
            // Gives the adapter the starting page before any scroll event arrives; every call in
            // this class passes -1 first and the current item second.
            pagerAdapter.updatePageStates(-1, views.pager.getCurrentItem(), true);
            ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                // Remembers the last reported scroll state so that onPageSelected can tell whether
                // the pager was idle.
                private int scrollState = ViewPager.SCROLL_STATE_IDLE;

                @Override
                public void onPageScrollStateChanged(int state)
                {
                    scrollState = state;
                    // When scrolling settles, the new current page's state is refreshed and the
                    // pages on both sides have their recycler translation reset to 0. views is
                    // checked because onDestroyView sets it to null.
                    if (state == ViewPager.SCROLL_STATE_IDLE && views != null)
                    {
                        int currentPage = views.pager.getCurrentItem();
                        pagerAdapter.updatePageStates(-1, currentPage, true);
                        resetPageTranslation(currentPage - 1);
                        resetPageTranslation(currentPage + 1);
                    }
                }

                @Override
                public void onPageSelected(int position)
                {
                    // Passes true only when the last reported state was idle; during a drag or
                    // settle it passes false.
                    pagerAdapter.updatePageStates(-1, position, scrollState == ViewPager.SCROLL_STATE_IDLE);
                }
            };
            // Register the listener directly in the pager's listener list
            if (views.pager.onPageChangeListeners == null)
            {
                views.pager.onPageChangeListeners = new ArrayList<>();
            }
            views.pager.onPageChangeListeners.add(pageChangeListener);
        }

        // Loads the service's big logo into the splash header; the null callback means success or
        // failure is not reported back.
        if (views.splashImage != null)
        {
            String backgroundImageUrl = BundleProvider.getContentUrl(Service.getBigLogoPath(service));
            Picasso.get().load(backgroundImageUrl).into(views.splashImage, null);
        }

        return view;
    }

    @Override
    public final void onDestroyView()
    {
        // Nulled before super, so getHeaderView, getFooterView and the page listener see no view
        // and skip their work.
        views = null;

        super.onDestroyView();
    }

    @Override
    public final int getLayoutResId()
    {
        return LayoutResources.fragment_homeservice_mobile;
    }

    @Override
    public final View getHeaderView()
    {
        return views != null ? views.splashImage : null;
    }

    /**
     * Picks the footer by navigation mode: the pager, the single-folder container, or null for any
     * other mode or when there is no view.
     */
    @Override
    public final View getFooterView()
    {
        if (views != null)
        {
            String navigationMode = getNavigationMode();
            if (navigationMode.equals("PAGER_FOLDERS_NAVIGATION"))
            {
                return views.pager;
            }
            else if (navigationMode.equals("SINGLE_FOLDER_NAVIGATION"))
            {
                return views.singleFolderContainer;
            }
        }

        return null;
    }

    @Override
    public final void onFoldersLoaded(List<Folder> folders)
    {
        // In pager mode the loaded list replaces the adapter's folders and the current page state
        // is refreshed; this reads views.pager directly, so it expects the view to exist. In
        // single-folder mode it shows the service's cached default folder along with any pending
        // deep link.
        String navigationMode = getNavigationMode();
        if (navigationMode.equals("PAGER_FOLDERS_NAVIGATION"))
        {
            pagerAdapter.folders = folders;
            pagerAdapter.notifyDataSetChanged();
            pagerAdapter.updatePageStates(-1, views.pager.getCurrentItem(), true);
        }
        else if (navigationMode.equals("SINGLE_FOLDER_NAVIGATION"))
        {
            Folder folder = FolderCache.defaultFolder(service);
            showSingleFolder(folder, pendingDeepLink);
        }

        super.onFoldersLoaded(folders);
    }

    @Override
    public final void showCurrentFolder(DeepLinkMatcher.DeepLink deepLink)
    {
        super.showCurrentFolder(deepLink);

        // The current folder is kept only when the deep link matches it. Otherwise folder is null:
        // pager mode then finds no position, and showSingleFolder falls back to the deep link's
        // folder code.
        Folder folder = isSameFolder(getCurrentFolder(), deepLink) ? getCurrentFolder() : null;
        String navigationMode = getNavigationMode();
        if (navigationMode.equals("PAGER_FOLDERS_NAVIGATION"))
        {
            if (views != null)
            {
                int position = pagerAdapter.folders != null ? pagerAdapter.folders.indexOf(folder) : -1;
                // Moves only for an index inside the pages that differs from the current one. For
                // example, with folders [A, B, C], page 0 showing and folder C, position is 2 and
                // the pager jumps to page 2.
                if (position >= 0 && position < pagerAdapter.getCount() && position != views.pager.getCurrentItem())
                {
                    views.pager.setCurrentItem(position);
                }
            }
        }
        else if (navigationMode.equals("SINGLE_FOLDER_NAVIGATION"))
        {
            showSingleFolder(folder, deepLink);
        }
    }

    /**
     * The parent fragment takes priority over the target fragment; the result is null when neither
     * implements OverScrollListener.
     */
    public final OverScrollListener getOverscrollListener()
    {
        if (getParentFragment() instanceof OverScrollListener)
        {
            return (OverScrollListener) getParentFragment();
        }
        else if (getTargetFragment() instanceof OverScrollListener)
        {
            return (OverScrollListener) getTargetFragment();
        }
        else
        {
            return null;
        }
    }

    @Override
    public final void onOverScrollStarted(OverScrollable overScrollable, int direction)
    {
        OverScrollListener overscrollListener = getOverscrollListener();
        if (overscrollListener != null)
        {
            overscrollListener.onOverScrollStarted(overScrollable, direction);
        }
    }

    @Override
    public final void onOverScrollMoved(OverScrollable overScrollable, int direction, float delta)
    {
        OverScrollListener overscrollListener = getOverscrollListener();
        if (overscrollListener != null)
        {
            overscrollListener.onOverScrollMoved(overScrollable, direction, delta);
        }
    }

    @Override
    public final boolean onRelease(OverScrollable overScrollable, int direction, boolean canContinue)
    {
        // Before relaying the release, the pages on either side of the current one have their
        // recycler's vertical translation reset to 0. Without a listener the caller's canContinue
        // is returned unchanged.
        if (views != null && views.pager != null && views.pager.getAdapter() != null)
        {
            int currentPage = views.pager.getCurrentItem();
            resetPageTranslation(currentPage - 1);
            resetPageTranslation(currentPage + 1);
        }

        OverScrollListener listener = getOverscrollListener();
        return listener != null
            ? listener.onRelease(overScrollable, direction, canContinue)
            : canContinue;
    }

    @Override
    public final void onIndexSelected(int index)
    {
        // Pager mode refreshes the current page's state; single-folder mode passes the index on to
        // the fragment in the container when it listens for index selection.
        super.onIndexSelected(index);
        String navigationMode = getNavigationMode();
        if (navigationMode.equals("PAGER_FOLDERS_NAVIGATION"))
        {
            if (views != null && views.pager != null)
            {
                pagerAdapter.updatePageStates(-1, views.pager.getCurrentItem(), true);
            }
        }
        else if (navigationMode.equals("SINGLE_FOLDER_NAVIGATION"))
        {
            Fragment folderFragment = getChildFragmentManager().findFragmentById(ViewIds.single_folder_container);
            if (folderFragment instanceof IntSelectionListener)
            {
                ((IntSelectionListener) folderFragment).onIndexSelected(index);
            }
        }
    }

    /**
     * Called with current - 1 and current + 1, which can fall outside the pages. Only a cached
     * GridRecyclerFragment that has a recycler view is changed. It expects views to be set and a
     * FolderPagerAdapter on the pager.
     */
    public final void resetPageTranslation(int index)
    {
        Fragment fragment = ((FolderPagerAdapter) views.pager.getAdapter()).getCachedFragment(index);
        if (fragment instanceof GridRecyclerFragment)
        {
            View recyclerView = ((GridRecyclerFragment) fragment).getRecyclerView();
            if (recyclerView != null)
            {
                recyclerView.setTranslationY(0);
            }
        }
    }

    public final void showSingleFolder(Folder folder, DeepLinkMatcher.DeepLink deepLink)
    {
        // The tag is the folder key, or the deep link's folder code when no folder is given. A
        // repeat call for the same folder therefore finds the existing fragment and only forwards
        // the deep link.
        String code = folder != null ? folder.getKey() : DeepLinkKeysV4.getFolderCode(deepLink);
        Fragment existingFolderFragment = getChildFragmentManager().findFragmentByTag(code);
        if (existingFolderFragment == null)
        {
            // With a null folder createFolderFragment returns null, so nothing is added when no
            // fragment already holds the tag.
            Fragment fragment = createFolderFragment(getContext(), service, folder);
            if (fragment != null)
            {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(ViewIds.single_folder_container, fragment, code);
                transaction.commit();
                // Runs the transaction immediately so the new fragment is attached before it
                // receives the current state index.
                getChildFragmentManager().executePendingTransactions();

                if (fragment instanceof IntSelectionListener)
                {
                    ((IntSelectionListener) fragment).onIndexSelected(state);
                }
            }
        }
        else if (existingFolderFragment instanceof BaseFragment && deepLink != null)
        {
            ((BaseFragment) existingFolderFragment).onDeepLink(deepLink);
        }
    }

    /**
     * Maps the folder's runtime type to a fragment. Parking folders get a web fragment with bottom
     * padding, and the four other types get their fragment with arguments built from the service
     * and folder. Any other type, or null, yields null.
     */
    public static Fragment createFolderFragment(Context context, Service service, Folder folder)
    {
        Fragment fragment = null;

        if (folder instanceof ParkingFolder)
        {
            // Converts 40 dp to pixels for the current screen; at density 2.0 this gives 80 px,
            // and the cast drops any fraction. Only this branch uses context.
            int bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, context.getResources().getDisplayMetrics());
            fragment = ParkingWebFragment.newInstance(service, bottomPadding);
        }
        else if (folder instanceof LiveFolder)
        {
            fragment = new LiveFolderFragment();
            fragment.setArguments(ServiceFolderFragment.createArguments(service, (LiveFolder) folder));
        }
        else if (folder instanceof HighlightsFolder)
        {
            fragment = new HighlightsFolderFragment();
            fragment.setArguments(ServiceFolderFragment.createArguments(service, (HighlightsFolder) folder));
        }
        else if (folder instanceof ProgramsFolder)
        {
            fragment = new ProgramsFolderFragment();
            fragment.setArguments(ServiceFolderFragment.createArguments(service, (ProgramsFolder) folder));
        }
        else if (folder instanceof SelectionFolder)
        {
            fragment = new SelectionFolderFragment();
            fragment.setArguments(ServiceFolderFragment.createArguments(service, (SelectionFolder) folder));
        }

        return fragment;
    }
}
