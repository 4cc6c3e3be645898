/*
 * Abstract home fragment for one service that cross-fades a header view and a footer view as the
 * pager reports index changes, and loads the service's folders before showing the current folder.
 * onIndexSelected stores the index in state; index 3 starts a folder load when no folder is cached
 * or loaded is false, and otherwise schedules showFolderRunnable. A finished load goes through
 * onFoldersLoaded, which sets loaded and then applies the deep link held in pendingDeepLink or
 * shows the current folder. The handler, the animators holder and the state, loaded and
 * pendingDeepLink fields are shared by these paths; item events are forwarded to a parent or
 * target fragment.
 */
package fr.m6.m6replay.fragment.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher.DeepLink;

import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.model.Highlight;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import app.data.FolderCache;
import fr.m6.m6replay.deeplink.DeepLinkKeysV4;
import app.home.HomeItemListener;
import app.loader.LoaderManager;
import app.loader3.ServiceFoldersLoader;
import tvprogram.ProgramInfo;
import ui.listener.IntSelectionListener;
import animator.CancellableAnimatorListener;
import androidx.loader.content.Loader;

import java.util.List;

public abstract class BaseHomeFragment2 extends AnimatedFragment implements HomeItemListener, IntSelectionListener {

    /**
     * Loader id used to start the folder load, to destroy it once a result arrives, and to destroy
     * it when the view goes away.
     */
    private static final int LOADER_FOLDERS = 0;

    private static final String ARG_SERVICE = "ARG_SERVICE";
    private static final String ARG_NEXT_SERVICE = "ARG_NEXT_SERVICE";
    private static final String ARG_SHOW_NEXT_SERVICE_PREVIEW = "ARG_SHOW_NEXT_SERVICE_PREVIEW";
    private static final String ARG_USE_CACHE = "ARG_USE_CACHE";
    /**
     * Bundle key under which state is saved, so that onViewCreated can replay the last index after
     * the fragment is recreated.
     */
    private static final String ARG_PAGER_FRAGMENT_STATE = "ARG_PAGER_FRAGMENT_STATE";
    private static final String ARG_CUSTOM_BACKGROUND_COLOR = "ARG_CUSTOM_BACKGROUND_COLOR";
    /**
     * Length in milliseconds of each header/footer fade; it is also the delay used before the
     * folder fade is shown.
     */
    private static final long ANIM_DURATION = 250;

    /**
     * Created in onCreate; it runs showFolderRunnable and has all of its callbacks removed in
     * onDestroyView.
     */
    public Handler handler;
    /**
     * Set to true once a non-null folder list arrives; while it is false, selecting index 3 starts
     * another folder load.
     */
    public boolean loaded = false;
    public Service service;
    /**
     * Elapsed-realtime stamp taken when index 3 starts a folder load; Long.MIN_VALUE means no
     * stamp, and showCurrentFolder then posts the fade with no delay.
     */
    public long lastShowTime = Long.MIN_VALUE;
    /**
     * Last index given to onIndexSelected: 1 fades the header in and the footer out, 2 snaps to
     * that state, 3 shows the folder, 5 hides both views; 0 means no index yet.
     */
    public int state = 0;
    /**
     * Deep link for this service that arrived before folders were loaded or while index 3 was not
     * selected; it is consumed the next time index 3 is shown with folders available.
     */
    public DeepLink pendingDeepLink;

    /**
     * Exists only between onCreateView and onDestroyView; setFooterVisible and showFolderRunnable
     * return early when it is null.
     */
    public AnimatorHolder animators;

    /**
     * Creates the handler before any index can be selected and reads the service from the
     * arguments, so the fragment must have been given arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        service = getArguments().getParcelable(ARG_SERVICE);
        boolean showNextServicePreview = getArguments().getBoolean(ARG_SHOW_NEXT_SERVICE_PREVIEW);
        final Service nextService = getArguments().getParcelable(ARG_NEXT_SERVICE);
    }

    /**
     * Inflates the subclass layout and creates a fresh AnimatorHolder for this view. A nonzero
     * custom color becomes the background, while 0 clears the background resource.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        animators = new AnimatorHolder();
        int backgroundColor = getArguments().getInt(ARG_CUSTOM_BACKGROUND_COLOR, 0);
        if (backgroundColor != 0) {
            view.setBackgroundColor(backgroundColor);
        } else {
            view.setBackgroundResource(0);
        }
        return view;
    }

    /**
     * Fades are cancelled before animators is nulled because cancelling a started animator runs
     * its end listener, and those listeners write back into the holder.
     */
    @Override
    public void onDestroyView() {
        LoaderManager.create(this).destroyLoader(LOADER_FOLDERS);
        handler.removeCallbacksAndMessages(null);
        if (animators.showAnimator != null) {
            animators.showAnimator.cancel();
        }
        if (animators.hideAnimator != null) {
            animators.hideAnimator.cancel();
        }
        animators = null;
        super.onDestroyView();
    }

    /**
     * Services on the PARKING template navigate a single folder; every other template uses the
     * pager of folders.
     */
    public final String getNavigationMode() {
        String mode;
        switch (Service.getTemplate(service)) {
            case PARKING:
                mode = "SINGLE_FOLDER_NAVIGATION";
                break;
            default:
                mode = "PAGER_FOLDERS_NAVIGATION";

                break;
        }
        return mode;
    }

    /**
     * The parent fragment wins over the target fragment; the method returns null when neither
     * implements HomeCallback, so callers must check the result.
     */
    public final HomeCallback getCallback() {
        if (getParentFragment() instanceof HomeCallback) {
            return (HomeCallback) getParentFragment();
        } else if (getTargetFragment() instanceof HomeCallback) {
            return (HomeCallback) getTargetFragment();
        }
        return null;
    }

    /**
     * Same lookup order as getCallback; a null result makes the forwarding methods below drop the
     * event.
     */
    public final HomeItemListener getListener() {
        if (getParentFragment() instanceof HomeItemListener) {
            return (HomeItemListener) getParentFragment();
        } else if (getTargetFragment() instanceof HomeItemListener) {
            return (HomeItemListener) getTargetFragment();
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_PAGER_FRAGMENT_STATE, state);
    }

    /**
     * An index chosen while there was no view was only stored, so it is replayed here: a nonzero
     * in-memory state takes precedence over the saved one.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skip hide / show animation
        setFooterVisible(false);
        if (state != 0) {
            onIndexSelected(state);
        } else if (savedInstanceState != null && savedInstanceState.containsKey(ARG_PAGER_FRAGMENT_STATE)) {
            onIndexSelected(savedInstanceState.getInt(ARG_PAGER_FRAGMENT_STATE));
        }
    }

    /**
     * True while the show fade is running, or when the header is visible and the footer is not,
     * which is where that fade ends; animators must be non-null.
     */
    public final boolean isAnimating() {
        return animators.showAnimator != null && animators.showAnimator.isRunning() ||
                (getHeaderView() != null && getHeaderView().getVisibility() == View.VISIBLE &&
                        getFooterView().getVisibility() != View.VISIBLE);
    }

    /**
     * With false, both fades are cancelled and the views snap to a visible header at full alpha
     * and an invisible footer. With true, the header fades to 1 and the footer to 0, unless
     * isAnimating says that state is reached or under way.
     */
    public final void setFooterVisible(final boolean visible) {
        if (animators == null) {
            return;
        }
        final View footer = getFooterView();
        if (!visible) {
            if (animators.showAnimator != null) {
                animators.showAnimator.cancel();
            }
            if (animators.hideAnimator != null) {
                animators.hideAnimator.cancel();
            }
            if (getHeaderView() != null) {
                getHeaderView().setVisibility(View.VISIBLE);
                getHeaderView().setAlpha(1.0f);
            }
            footer.setVisibility(View.INVISIBLE);
            footer.setAlpha(1.0f);
            return;
        }
        if (isAnimating()) {
            return;
        }
        // Fade the header in and the footer out
        final boolean isAnimating = animators.hideAnimator != null && animators.hideAnimator.isRunning();
        if (animators.hideAnimator != null) {
            animators.hideAnimator.cancel();
        }
        if (!isAnimating) {
            if (getHeaderView() != null) {
                getHeaderView().setAlpha(0f);
                getHeaderView().setVisibility(View.VISIBLE);
            }
            footer.setAlpha(1.0f);
        }
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(getHeaderView(), View.ALPHA, 1f)).with(ObjectAnimator.ofFloat(footer, View.ALPHA, 0f));
        set.addListener(new CancellableAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared first so that isAnimating stops reporting this set; a cancelled run
                // leaves the alphas for whichever change replaced it.
                animators.showAnimator = null;
                if (!cancelled) {
                    if (getHeaderView() != null) {
                        getHeaderView().setAlpha(1.0f);
                    }
                    footer.setAlpha(1.0f);
                    footer.setVisibility(View.INVISIBLE);
                }
            }
        });
        set.setDuration(ANIM_DURATION);
        animators.showAnimator = set;
        set.start();
    }

    /**
     * Each item event from here down is passed to getListener's result and dropped when there is
     * none.
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy, int firstPosition, int itemCount) {
        final HomeItemListener listener = getListener();
        if (listener != null) {
            listener.onScrolled(view, dx, dy, firstPosition, itemCount);
        }
    }

    @Override
    public void onScrollIdle(RecyclerView view, int dx, int dy, int firstPosition) {
        final HomeItemListener listener = getListener();
        if (listener != null) {
            listener.onScrollIdle(view, dx, dy, firstPosition);
        }
    }

    @Override
    public void onRefresh() {
        final HomeItemListener listener = getListener();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void onProgramPlay(View v, Program program, Media media) {
        final HomeItemListener listener = getListener();
        if (listener != null) {
            listener.onProgramPlay(v, program, media);
        }
    }

    @Override
    public void onProgramClicked(View v, Program program) {
        final HomeItemListener listener = getListener();
        if (listener != null) {
            listener.onProgramClicked(v, program);
        }
    }

    @Override
    public void onProgramLongClick(View v, Program program, Media catchupOffer) {
        final HomeItemListener listener = getListener();
        if (listener != null) {
            listener.onProgramLongClick(v, program, catchupOffer);
        }
    }

    @Override
    public void onHighlightClicked(View v, int position, Highlight highlight) {
        final HomeItemListener listener = getListener();
        if (listener != null) {
            listener.onHighlightClicked(v, position, highlight);
        }
    }

    @Override
    public void onServiceClicked(View view, Service service, ProgramInfo programInfo) {
        final HomeItemListener listener = getListener();
        if (listener != null) {
            listener.onServiceClicked(view, service, programInfo);
        }
    }

    /**
     * Before CREATED the service field is not yet set, so it is read from the arguments. Matching
     * uses ==, so a link counts only when findByCodeUrl returns that same instance. The link is
     * applied now only when folders are loaded and index 3 is selected; otherwise it replaces any
     * earlier pending link.
     */
    @Override
    public void onDeepLink(DeepLink deepLink) {
        final Service service;
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            service = this.service;
        } else {
            service = getArguments().getParcelable(ARG_SERVICE);
        }
        if (Service.findByCodeUrl(deepLink.getStringParam("serviceCodeUrl")) == service) {
            if (loaded && state == 3) {
                selectFolderFromLink(deepLink);
            } else {
                pendingDeepLink = deepLink;
            }
        }
    }

    /**
     * No folder is held here; FolderCache is asked for this service's default folder on every
     * call.
     */
    public final Folder getCurrentFolder() {
        return FolderCache.defaultFolder(service);
    }

    /**
     * True when there is no link, the link has no folder code, or the code equals the folder key
     * exactly; this comparison is case-sensitive, unlike the lookup in selectFolderFromLink. The
     * folder must be non-null when a code is present.
     */
    public final boolean isSameFolder(Folder folder, DeepLink deepLink) {
        return (deepLink == null || DeepLinkKeysV4.getFolderCode(deepLink) == null ||
                folder.getKey().equals(DeepLinkKeysV4.getFolderCode(deepLink)));
    }

    /**
     * The index is stored even without a view so that onViewCreated can replay it. Removing
     * showFolderRunnable first stops a fade scheduled for an earlier index from running after the
     * switch.
     */
    @Override
    public void onIndexSelected(int position) {
        state = position;
        if (getView() == null) {
            return;
        }
        handler.removeCallbacks(showFolderRunnable);
        DeepLink deepLink;
        switch (position) {
            case 1:
                setFooterVisible(true);
                break;
            case 2:
                setFooterVisible(false);
                break;
            case 3:
                if (getCurrentFolder() == null || !loaded) {
                    // The stamp lets showCurrentFolder hold the fade back until ANIM_DURATION has
                    // passed since this selection, even if folders arrive sooner.
                    lastShowTime = SystemClock.elapsedRealtime();
                    final Bundle args = new Bundle();
                    args.putParcelable(ARG_SERVICE, service);
                    LoaderManager.create(this).initLoader(LOADER_FOLDERS, args, loaderCallbacks);
                } else {
                    handler.postDelayed(showFolderRunnable, ANIM_DURATION);
                    deepLink = pendingDeepLink;
                    if (deepLink != null) {
                        pendingDeepLink = null;
                        selectFolderFromLink(deepLink);
                    } else {
                        showCurrentFolder(null);
                    }

                }
                break;
            // Index 5 cancels both fades, whose listeners then see a cancelled run, and hides the
            // footer and header without animation.
            case 5:
                if (animators != null) {
                    if (animators.hideAnimator != null) {
                        animators.hideAnimator.cancel();
                    }
                    if (animators.showAnimator != null) {
                        animators.showAnimator.cancel();
                    }
                    getFooterView().setVisibility(View.INVISIBLE);
                    if (getHeaderView() != null) {
                        getHeaderView().setVisibility(View.INVISIBLE);
                    }
                }
        }
    }

    /**
     * Builds a ServiceFoldersLoader for the service passed in args, with caching on unless
     * ARG_USE_CACHE is false; onIndexSelected puts only the service, so the default of true
     * applies there.
     */
    public LoaderManager.LoaderCallbacks<List<Folder>> loaderCallbacks = new LoaderManager.LoaderCallbacks<List<Folder>>() {

        @Override
        public Loader<List<Folder>> onCreateLoader(Bundle args) {
            return new ServiceFoldersLoader(
                    getActivity(),
                    (Service) args.getParcelable(ARG_SERVICE),
                    args.getBoolean(ARG_USE_CACHE, true));
        }

        @Override
        public void onLoadFinished(Loader<List<Folder>> loader, List<Folder> folders) {
            // The loader is destroyed on its first result, so the next index-3 selection without
            // folders starts a new load; a null list leaves loaded false.
            destroyLoader(LOADER_FOLDERS);
            if (folders != null) {
                onFoldersLoaded(folders);
            }
        }

        @Override
        public void onLoaderReset(Loader<List<Folder>> loader) {
        }
    };

    /**
     * Sets loaded and tells the callback the service is ready. The pending link or current folder
     * is applied only if index 3 is still selected; otherwise the link waits for the next index-3
     * selection.
     */
    public void onFoldersLoaded(List<Folder> folders) {
        loaded = true;
        final HomeCallback callback = getCallback();
        if (callback != null) {
            callback.onServiceChanged(service);
        }
        if (state == 3) {
            final DeepLink deepLink = pendingDeepLink;
            if (deepLink != null) {
                pendingDeepLink = null;
                selectFolderFromLink(deepLink);
            } else {
                showCurrentFolder(null);
            }
        }
    }

    /**
     * Fades the header out and the footer in, the reverse of setFooterVisible(true). It does
     * nothing when a hide fade is running, or when the footer is already visible and the header is
     * not. PagerFadeListener completes the end state and reports onPageChangeDone.
     */
    public Runnable showFolderRunnable = new Runnable() {
        @Override
        public void run() {
            // Ensure we are still displayed
            if (state != 3 || animators == null) {
                return;
            }
            final View footer = getFooterView();

            final boolean isAnimating =
                    (animators.hideAnimator != null && animators.hideAnimator.isRunning()) ||
                            (footer.getVisibility() == View.VISIBLE &&
                                    getHeaderView() != null && getHeaderView().getVisibility() != View.VISIBLE);

            if (!isAnimating) {
                // Read before the cancel, because cancelling ends the run; a mid-way show fade
                // keeps its alphas as the starting point.
                final boolean isHiding = animators.showAnimator != null && animators.showAnimator.isRunning();
                if (animators.showAnimator != null) {
                    animators.showAnimator.cancel();
                }
                if (!isHiding) {
                    if (getHeaderView() != null) {
                        getHeaderView().setAlpha(1.0f);
                    }
                    footer.setAlpha(0.0f);
                    footer.setVisibility(View.VISIBLE);
                }
                AnimatorSet set = new AnimatorSet();
                set.play(ObjectAnimator.ofFloat(getHeaderView(), View.ALPHA, 0f)).with(ObjectAnimator.ofFloat(footer, View.ALPHA, 1f));
                set.addListener(new PagerFadeListener(BaseHomeFragment2.this, footer));
                set.setDuration(ANIM_DURATION);
                animators.hideAnimator = set;
                set.start();
            }

        }
    };

    /**
     * With a folder code, picks the cached folder whose key matches ignoring case; without a code,
     * asks FolderCache for the selected folder; either way it falls back to the service default.
     * The choice is stored and shown when it differs from the current folder or a show fade is
     * under way, and re-shown anyway when the link named a folder.
     */
    public final void selectFolderFromLink(DeepLink deepLink) {
        final String folderCode = DeepLinkKeysV4.getFolderCode(deepLink);
        Folder folder;
        final List<Folder> fullFolderList = FolderCache.folders(Service.getCode(service));
        if (folderCode != null) {
            folder = null;
            if (fullFolderList != null) {
                for (Folder candidate : fullFolderList) {
                    if (folderCode.equalsIgnoreCase(candidate.getKey())) {
                        folder = candidate;
                        break;
                    }
                }
            }
        } else {
            folder = FolderCache.selectedFolder(fullFolderList);
        }
        final Folder selectedFolder = folder != null ? folder : FolderCache.defaultFolder(service);
        if (selectedFolder != null && (!selectedFolder.equals(getCurrentFolder()) || (animators != null && isAnimating()))) {
            FolderCache.selectFolder(service, selectedFolder);
            showCurrentFolder(deepLink);
        } else if (!TextUtils.isEmpty(folderCode)) {
            showCurrentFolder(deepLink);
        }
    }

    /**
     * The callback hears onFolderSelected only when the current folder matches the link's folder
     * code or there is no code. The fade is posted only for index 3, after what remains of
     * ANIM_DURATION since lastShowTime: a stamp at 10000 ms and a current time of 10100 ms give
     * 150 ms, while 10300 ms or a Long.MIN_VALUE stamp give 0. The stamp is then reset so that
     * later calls post at once.
     */
    public void showCurrentFolder(DeepLink deepLink) {
        if (isSameFolder(getCurrentFolder(), deepLink)) {
            final Folder firstFolder = getCurrentFolder();
            final HomeCallback callback = getCallback();
            if (callback != null) {
                callback.onFolderSelected(firstFolder);
            }
        }
        if (state == 3) {
            long elapsed = SystemClock.elapsedRealtime();
            long duration = (elapsed >= lastShowTime + ANIM_DURATION) ? 0 : (lastShowTime + ANIM_DURATION) - elapsed;
            handler.postDelayed(showFolderRunnable, duration);
            lastShowTime = Long.MIN_VALUE;
        }
    }

    /**
     * showAnimator holds the header-in fade from setFooterVisible and hideAnimator the footer-in
     * fade from showFolderRunnable; each slot is nulled by its own end listener.
     */
    public static final class AnimatorHolder {
        public AnimatorSet showAnimator;
        public AnimatorSet hideAnimator;
    }

    /**
     * Implemented by the parent or target fragment; this class and PagerFadeListener call
     * onServiceChanged, onFolderSelected and onPageChangeDone.
     */
    public interface HomeCallback {
        void onServiceChanged(Service service);

        void onFolderSelected(Folder folder);

        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset);

        void onPageChangeDone();
    }

    public abstract int getLayoutResId();

    /**
     * The header may be null and is checked before views are touched; getFooterView results are
     * used without a check, so they must not be null.
     */
    public abstract View getHeaderView();

    public abstract View getFooterView();
}
