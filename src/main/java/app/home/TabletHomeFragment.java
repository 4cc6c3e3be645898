/*
 * Runs the tablet home screen, where a folder list sits beside the content and slides out and back
 * in by animating its X translation. FolderAdapter is made in onCreate, attached in onViewCreated,
 * and refreshed by updateFolderList whenever the service, page or folder selection changes; that
 * refresh also scrolls the list to reveal the current folder. Three animators live in tabletViews:
 * show and hide slide the list and cancel each other, and after a click the fade animator feeds
 * animatePageScroll from the old to the clicked row before its end listener commits the selection.
 * tabletViews is null outside the view lifecycle, and the listeners check it before touching
 * views.
 */
package app.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animator.CancellableAnimatorListener;

import app.analytics.ListenerBroadcaster;
import app.programlist.FolderAdapter;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;


import fr.m6.m6replay.fragment.home.BaseHomeFragment;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.Folder;

import java.util.Iterator;
import java.util.List;

public class TabletHomeFragment extends BaseHomeFragment implements FolderAdapter.OnFolderClickListener
{
    public static final int DEFAULT_POSITION = 0;

    /**
     * Null outside onCreateView to onDestroyView, whereas the adapter lives from onCreate on.
     */
    public Views tabletViews;

    public FolderAdapter adapter;

    public static final class Views
    {
        /**
         * Set on dragging and cleared on idle; other states leave it as is, so a settle that
         * follows a drag still animates.
         */
        public boolean canAnimate = false;
        public RecyclerView folderList;
        public LinearLayoutManager layoutManager;
        /**
         * showAnimator slides the list in to translation 0 and hideAnimator slides it out to minus
         * its width. fadeAnimator drives the selection move after a click. Each is nulled by its
         * end listener, but fadeAnimator is nulled only when its animation was not cancelled.
         */
        public ObjectAnimator showAnimator;
        public ObjectAnimator hideAnimator;
        public ValueAnimator fadeAnimator;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        adapter = new FolderAdapter(getActivity(), this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        tabletViews = new Views();
        tabletViews.folderList = view.findViewById(ViewIds.folders);
        // Created here but attached to the list only in onViewCreated, together with the adapter.
        tabletViews.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        return view;
    }

    @Override
    public final void onDestroyView()
    {
        // Animators are canceled while tabletViews is still set. Their end listeners run during
        // cancel, see the canceled state, and skip applying translation or selection.
        if (tabletViews != null)
        {
            if (tabletViews.showAnimator != null)
            {
                tabletViews.showAnimator.cancel();
            }
            if (tabletViews.hideAnimator != null)
            {
                tabletViews.hideAnimator.cancel();
            }
            if (tabletViews.fadeAnimator != null)
            {
                tabletViews.fadeAnimator.cancel();
            }
        }

        tabletViews = null;

        super.onDestroyView();
    }

    @Override
    public final void applyTabTheme(int service)
    {
        super.applyTabTheme(service);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Gives the adapter its items and selection before it is attached to the list in the next
        // lines.
        updateFolderList();

        tabletViews.folderList.setLayoutManager(tabletViews.layoutManager);
        tabletViews.folderList.setAdapter(adapter);
    }

    @Override
    public final int getLayoutResId()
    {
        return LayoutResources.fragment_home_tablet;
    }

    @Override
    public final void onServiceSelected(Service service)
    {
        super.onServiceSelected(service);
        // The list is refilled and slid back in only after the hide animation ends uncancelled. If
        // the list is already hidden or hiding, hideFolderList returns false and the runnable
        // never runs.
        hideFolderList(new Runnable() {
            @Override
            public void run()
            {
                updateFolderList();
                showFolderList();
            }
        });
    }

    @Override
    public final void onFolderSelectionDone()
    {
        // Sets the shared folderChanged flag that TutorialRunnable also reads.
        folderChanged = true;
        updateFolderList();
        showFolderList();
    }

    @Override
    public final void onPageChangeDone()
    {
        updateFolderList();
        showFolderList();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset)
    {
        // position and position + 1 are the pages on either side of the scroll, with
        // positionOffset as progress; for example, 0.3 between pages 2 and 3.
        if (tabletViews != null && tabletViews.canAnimate)
        {
            adapter.animatePageScroll(tabletViews.layoutManager, position, position + 1, positionOffset);
        }
    }

    public final void onPageScrollStateChanged(int state)
    {
        if (tabletViews != null)
        {
            switch (state)
            {
                // On idle the selection is synced to the current folder, unless a click's fade
                // animation is still running, because that animation's end listener sets the
                // selection itself.
                case RecyclerView.SCROLL_STATE_IDLE:
                    tabletViews.canAnimate = false;
                    if (getCurrentFolder() != null && tabletViews.fadeAnimator == null)
                    {
                        adapter.selectedId = getCurrentFolder().getId();
                        adapter.selectedIndex = adapter.findPositionById(adapter.selectedId);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    tabletViews.canAnimate = true;
                    break;
            }
        }
    }

    @Override
    public final void onServiceChanged(Service service)
    {
        // Compares by identity, so a different but equal Service object is ignored.
        if (service == getCurrentService())
        {
            updateFolderList();
            showFolderList();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy, int offsetX, int offsetY)
    {
        // With one folder or none the list never moves. Scrolling with dx > 0 hides it.
        if (hasMultipleFolders())
        {
            if (dx > 0)
            {
                hideFolderList(null);
            }
            else
            {
                // Shows the list only when offsetX is 0 and offsetY is at least half the
                // recycler's left padding, using integer division; padding 101 gives 50, so
                // offsetY must be 50 or more.
                boolean isVisible = offsetX == 0 && offsetY >= recyclerView.getPaddingLeft() / 2;
                if (isVisible)
                {
                    showFolderList();
                }
            }
        }
    }

    @Override
    public final void onScrollIdle(RecyclerView recyclerView, int selectedItemPosition, int selectedItemPaddingLeft, int footerLeft)
    {
    }

    /**
     * Does nothing without a view, folders or a current folder. Otherwise it pushes the service,
     * theme, items and selection into the adapter, then scrolls so the current folder is
     * completely visible.
     */
    public final void updateFolderList()
    {
        if (tabletViews != null)
        {
            if (hasFolders() && getCurrentFolder() != null)
            {
                Service service = getCurrentService();
                List<Folder> folders = getFolders();
                long id = getCurrentFolder().getId();
                adapter.service = service;
                adapter.theme = Service.getTheme(service);
                adapter.setItems(folders);
                adapter.selectedId = id;
                adapter.selectedIndex = adapter.findPositionById(id);
                adapter.notifyDataSetChanged();

                final Folder currentFolder = getCurrentFolder();
                final List<Folder> newFolders = getFolders();
                if (currentFolder != null && newFolders != null && tabletViews != null)
                {
                    // Position of the current folder in the list, or -1 when absent
                    Iterator<Folder> iterator = newFolders.iterator();
                    int index = 0;
                    while (true)
                    {
                        if (!iterator.hasNext())
                        {
                            index = -1;
                            break;
                        }
                        if (iterator.next().getId() == currentFolder.getId())
                        {
                            break;
                        }
                        index++;
                    }
                    if (index > -1)
                    {
                        int firstVisiblePosition = tabletViews.layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisiblePosition = tabletViews.layoutManager.findLastCompletelyVisibleItemPosition();

                        // Scrolls only when some items are completely visible and the folder lies
                        // outside them; for example, visible 2 to 5 with index 7 scrolls to 7. A
                        // -1 from either lookup means nothing is fully laid out, so no scroll
                        // happens.
                        if (firstVisiblePosition != -1 && lastVisiblePosition != -1 && (index < firstVisiblePosition || index > lastVisiblePosition))
                        {
                            tabletViews.layoutManager.scrollToPosition(index);
                        }
                    }
                }
            }
        }
    }

    public final void showFolderList()
    {
        // Starts only with several folders, no show animation running and the list not already at
        // translation 0. A running hide is cancelled first so the two slides do not overlap.
        if (hasMultipleFolders() && tabletViews != null && (tabletViews.showAnimator == null || !tabletViews.showAnimator.isRunning()) && tabletViews.folderList.getTranslationX() != 0f)
        {
            if (tabletViews != null && tabletViews.hideAnimator != null)
            {
                tabletViews.hideAnimator.cancel();
            }
            tabletViews.showAnimator = ObjectAnimator.ofFloat(tabletViews.folderList, View.TRANSLATION_X, 0f);
            tabletViews.showAnimator.setDuration((long) 500);
            // This listener only clears showAnimator, on both finish and cancel.
            tabletViews.showAnimator.addListener(new HideAnimationEndListener(this));
            tabletViews.showAnimator.start();
        }
    }

    public final boolean hideFolderList(final Runnable endAction)
    {
        // Returns true when a hide animation starts. It returns false when there is no view, a
        // hide is already running, or the list already sits at minus its width.
        if (tabletViews != null && (tabletViews.hideAnimator == null || !tabletViews.hideAnimator.isRunning()) && tabletViews.folderList.getTranslationX() != -tabletViews.folderList.getWidth())
        {
            if (tabletViews != null && tabletViews.showAnimator != null)
            {
                tabletViews.showAnimator.cancel();
            }

            ObjectAnimator animationX = ObjectAnimator.ofFloat(tabletViews.folderList, View.TRANSLATION_X, -tabletViews.folderList.getWidth());
            animationX.addListener(new CancellableAnimatorListener()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // hideAnimator is cleared on any end. The final translation and endAction
                    // apply only when the animation was not cancelled, such as by showFolderList.
                    if (tabletViews != null)
                    {
                        tabletViews.hideAnimator = null;
                    }
                    if (!cancelled)
                    {
                        tabletViews.folderList.setTranslationX(-tabletViews.folderList.getWidth());
                        if (endAction != null)
                        {
                            endAction.run();
                        }
                    }
                }
            });
            animationX.setDuration((long) 500);
            tabletViews.hideAnimator = animationX;
            tabletViews.hideAnimator.start();

            return true;
        }

        return false;
    }

    @Override
    public final void onFolderClick(int position, Folder folder)
    {
        // Clicking the folder that is already current does nothing.
        if (!folder.equals(getCurrentFolder()))
        {
            // Read before the selection changes, so the slide starts from the previously
            // highlighted row.
            final int oldPosition = adapter.getSelectedPosition();

            ListenerBroadcaster.INSTANCE
                .trackFolder(folder);
            selectFolder(getCurrentService(), folder);

            if (tabletViews != null)
            {
                if (tabletViews.fadeAnimator != null)
                {
                    // Cancelling makes the old FolderSelectionEndListener see the cancelled state
                    // and skip its selection, leaving the selection to the new animation.
                    tabletViews.fadeAnimator.cancel();
                }

                // Runs from 0 to 1 over 500 ms. Each frame moves the adapter from oldPosition
                // toward position, and the end listener then commits position as the selection.
                tabletViews.fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
                tabletViews.fadeAnimator.addUpdateListener(new SlideUpdateListener(this, oldPosition, position));
                tabletViews.fadeAnimator.setDuration(500);
                tabletViews.fadeAnimator.addListener(new FolderSelectionEndListener(TabletHomeFragment.this, position));
                tabletViews.fadeAnimator.start();
            }
        }
    }
}
