/*
 * Drives the mobile home screen's scroll-linked chrome: a collapsible top bar (tab layout, its
 * shadow and a set of sliding views), a transient current-folder banner, and over-scroll gestures
 * that switch to the previous or next folder. List scroll callbacks move the bar directly, and
 * when scrolling goes idle the bar snaps to shown or hidden through animators kept in HomeViews.
 * getTopBarState and getCurrentFolderState derive state from whether those animators are running
 * and from translation or visibility, so every animator field must be cleared when its animation
 * ends. All view references live in HomeViews, created in onCreateView and nulled in
 * onDestroyView, which is why nearly every method and listener first checks views for null.
 */
package fr.m6.m6replay.fragment.home;

import androidx.core.graphics.ColorUtils;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.analytics.ListenerBroadcaster;

import fr.m6.m6replay.animation.SimpleAnimatorListener;
import animator.CancellableAnimatorListener;

import app.ui.drawable.ArrowDrawable;
import app.ui.drawable.CirclesDrawable;

import app.ui2.FolderActionsPresenter;

import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.fragment.FolderListDialogFragment;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.widget.SlidingTabLayout;
import fr.m6.m6replay.widget.overscroll.OverScrollable;

import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import java.util.HashSet;

import androidx.core.view.ViewCompat;

import app.ui.ConfigUpdateInfo;
import app.ui.FloatStyleProperty;

import app.home.TutorialRunnable;

import fr.m6.m6replay.util.AnimatorUtils;

public class MobileHomeFragment extends BaseHomeFragment implements FolderListDialogFragment.FolderSelectionListener, FolderListDialogFragment.FolderListCallbacks, FolderListDialogFragment.ButtonView, FolderActionsPresenter.FolderActionListener, OverScrollable.OverScrollListener {
    // Over-scroll directions
    private static final int DIRECTION_TOP = 1;
    private static final int DIRECTION_BOTTOM = 2;

    // States of the top bar and of the current folder view
    private static final int SHOWN = 0;
    private static final int SHOWING = 1;
    private static final int HIDDEN = 2;
    private static final int HIDING = 3;

    /**
     * The getter always returns 0, so an animator on this property must be given an explicit start
     * value, as onRelease does with the view's current over-scroll value; each animated frame is
     * forwarded to applyOverScrollDown.
     */
    public static final Property<MobileHomeFragment, Float> OVER_SCROLL_DOWN = ConfigUpdateInfo.asFloatProperty(new FloatStyleProperty<MobileHomeFragment>("overScrollDown") {
        @Override
        public Float get(MobileHomeFragment object) {
            return 0f;
        }

        @Override
        public void setFloatValue(MobileHomeFragment object, float value) {
            object.applyOverScrollDown(value);
        }
    });
    /**
     * Same contract as OVER_SCROLL_DOWN, forwarding each frame to applyOverScrollUp.
     */
    public static final Property<MobileHomeFragment, Float> OVER_SCROLL_UP = ConfigUpdateInfo.asFloatProperty(new FloatStyleProperty<MobileHomeFragment>("overScrollUp") {
        @Override
        public Float get(MobileHomeFragment object) {
            return 0f;
        }

        @Override
        public void setFloatValue(MobileHomeFragment object, float value) {
            object.applyOverScrollUp(value);
        }
    });

    /**
     * Holds the views and running animators for a single view lifecycle; a null animator field
     * means no animation of that kind is tracked, which the state getters rely on.
     */
    public static final class HomeViews {
        public ImageView upArrow;
        public TextView currentFolderView;
        public TextView previousFolderView;
        public TextView nextFolderView;
        public SlidingTabLayout tabLayout;
        public View tabsShadow;
        public View tutorialButton;
        public TextView tutorialTextFirst;
        public TextView tutorialTextSecond;
        public ImageView waterDropView;
        public CirclesDrawable waterDropDrawable;
        public FolderActionsPresenter folderButtons;
        public ArrowDrawable upArrowDrawable;

        public ObjectAnimator currentFolderShowAnimator;
        public ObjectAnimator currentFolderHideAnimator;
        public AnimatorSet tutorialAnimator;

        public AnimatorSet topBarHideAnimator;
        public AnimatorSet topBarShowAnimator;
        /**
         * Views that sit just below the top bar; their translationY equals the bar height plus the
         * bar's own (negative) translation, floored at 0.
         */
        public HashSet<View> slidingViews = new HashSet<>();
        /**
         * Set by onScrollIdle: true unless the list's scroll state is idle.
         */
        public boolean isScrolling;
        /**
         * Set by the over-scroll appliers: true while the applied over-scroll value is non-zero.
         */
        public boolean isOverScrolling;
    }

    /**
     * Created in onCreate, so it posts to the thread that created the fragment; used only to
     * schedule and cancel hideFolderRunnable.
     */
    public Handler handler;
    /**
     * Kept as one instance so removeCallbacks can drop a pending hide before a new one is posted.
     */
    public Runnable hideFolderRunnable = new Runnable() {
        @Override
        public void run() {
            hideCurrentFolder();
        }
    };

    public HomeViews views;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        views = new HomeViews();
        views.upArrow = view.findViewById(ViewIds.up_arrow);
        views.currentFolderView = view.findViewById(ViewIds.current_folder);
        views.previousFolderView = view.findViewById(ViewIds.previous_folder);
        views.nextFolderView = view.findViewById(ViewIds.next_folder);
        // The tab layout comes from the base fragment's own view holder rather than being looked
        // up again.
        BaseHomeFragment.HomeViews baseViews = super.views;
        views.tabLayout = baseViews != null ? baseViews.tabLayout : null;
        views.tabsShadow = view.findViewById(ViewIds.tabs_shadow);
        views.tutorialButton = view.findViewById(ViewIds.tutorial_floating_button);
        views.tutorialTextFirst = view.findViewById(ViewIds.tutorial_floating_button_text_1);
        views.tutorialTextSecond = view.findViewById(ViewIds.tutorial_floating_button_text_2);
        views.waterDropView = view.findViewById(ViewIds.water_drop_effect);
        views.waterDropDrawable = new CirclesDrawable();

        // The second tutorial line is the tutorial message formatted with the app's display name.
        views.tutorialTextSecond.setText(getString(StringResources.home_floatingButtonTutorial_message, getString(StringResources.all_appDisplayName)));
        views.waterDropView.setImageDrawable(views.waterDropDrawable);

        // The presenter owns the folder action button, its image view and placeholder drawable,
        // which the over-scroll and tutorial code animate directly; this fragment is its action
        // listener.
        views.folderButtons =
            new FolderActionsPresenter(getContext(),
                this,
                view.findViewById(ViewIds.folders_btn),
                view.findViewById(ViewIds.folders_btn_image),
                new ArrowDrawable(getActivity()));

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Animators are cancelled while views is still set: cancelling fires their end listeners,
        // which check views and clear the animator fields, before the holder is dropped below.
        views.slidingViews.clear();

        if (views.currentFolderShowAnimator != null) {
            views.currentFolderShowAnimator.cancel();
        }
        if (views.currentFolderHideAnimator != null) {
            views.currentFolderHideAnimator.cancel();
        }
        if (views.topBarShowAnimator != null) {
            views.topBarShowAnimator.cancel();
        }
        if (views.topBarHideAnimator != null) {
            views.topBarHideAnimator.cancel();
        }
        views = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Folder names and button visibility are refreshed on resume only when folder data is
        // present.
        if (hasFolders()) {
            updateFolderNames();
            updateFolderButtonVisibility();
        }
    }

    @Override
    public final void onServiceChanged(Service newService) {
        updateFolderButtonVisibility();
        updateFolderNames();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        views.upArrowDrawable = new ArrowDrawable(getActivity());
        ArrowDrawable upArrowDrawable = views.upArrowDrawable;
        // Switches the drawable to mode 1 and invalidates only when the mode actually changes.
        if (upArrowDrawable.mode != 1) {
            upArrowDrawable.mode = 1;
            upArrowDrawable.invalidateSelf();
        }
        views.upArrowDrawable.setOverScrollDown(1f);
        views.upArrow.setImageDrawable(views.upArrowDrawable);

        views.tutorialTextFirst.setTextColor(Theme.DEFAULT_THEME.getT1Color());
        views.tutorialTextSecond.setTextColor(Theme.DEFAULT_THEME.getT1Color());
        // calculateLuminance returns 0 to 1, so above 0.5 the text colour is light and a black
        // shadow keeps it legible over bright content.
        if (ColorUtils.calculateLuminance(Theme.DEFAULT_THEME.getT1Color()) > 0.5) {
            // Add a shadow layer to improve the readability of the text.
            views.tutorialTextFirst.setShadowLayer(8f, 0f, 0f, Color.BLACK);
            views.tutorialTextSecond.setShadowLayer(8f, 0f, 0f, Color.BLACK);
        }
    }

    @Override
    public final int getLayoutResId() {
        return LayoutResources.fragment_home_mobile;
    }

    @Override
    public final void onFolderSelectionDone() {
        // Static flag on the base fragment, also set when the folder dialog is dismissed.
        BaseHomeFragment.folderChanged = true;

        if (views != null) {
            updateFolderButtonVisibility();
            updateFolderNames();

            // Removing before posting restarts the 2 s countdown, so repeated selections keep the
            // banner up for 2 s after the latest one.
            handler.removeCallbacks(hideFolderRunnable);
            handler.postDelayed(hideFolderRunnable, 2000L);

            // Relies on updateFolderNames having just run: an empty banner text means there is no
            // current folder, and the banner is hidden instead.
            if (hasFolders() && !TextUtils.isEmpty(views.currentFolderView.getText())) {
                // Ensure the current folder is visible
                if (views != null) {
                    int topBarState = getTopBarState();

                    float y;
                    // The banner is placed where the bar's top is: at 0 when the bar is visible or
                    // appearing, otherwise one bar height up (bar height 48 gives y = -48).
                    if (topBarState == SHOWN || topBarState == SHOWING) {
                        y = 0;
                    } else {
                        y = -views.tabLayout.getHeight();
                    }
                    animateCurrentFolder(y, 250);
                }
            } else {
                hideCurrentFolder();
            }

            showTopBar();

            // Launch tutorial
            getView().postDelayed(new TutorialRunnable(this), 1250);
        }
    }

    @Override
    public final void onServiceSelected(Service service) {
        super.onServiceSelected(service);

        // Show top bar
        int topBarState = getTopBarState();
        // Only starts showing when the bar is neither fully shown nor already animating in.
        if (topBarState != SHOWN && topBarState != SHOWING) {
            showTopBar();
        }

        // Before layout every view height is 0, so the over-scroll visuals are reset in both
        // directions only once the view is laid out.
        if (getView() != null && getView().isLaidOut()) {
            applyOverScroll(DIRECTION_TOP, 0);
            applyOverScroll(DIRECTION_BOTTOM, 0);
        }
    }

    @Override
    public final void onTabTransitionStarted(AnimatorSet.Builder builder, Service oldService, Service newService) {
        if (views != null) {
            Theme oldTheme = Service.getTheme(oldService);
            Theme newTheme = Service.getTheme(newService);

            // Added to the tab transition's builder so the button and banner colours animate in
            // step with it; 230 of 255 gives the banner a slightly translucent background.
            builder.with(ObjectAnimator.ofArgb(views.folderButtons, FolderListDialogFragment.ButtonView.BUTTON_COLOR, oldTheme.getH1Color(), newTheme.getH1Color()));
            builder.with(ObjectAnimator.ofArgb(views.currentFolderView, AnimatorUtils.VIEW_BACKGROUND_COLOR_PROPERTY, ColorUtils.setAlphaComponent(oldTheme.getC1Color(), 230), ColorUtils.setAlphaComponent(newTheme.getC1Color(), 230)));
        }
    }

    @Override
    public final void applyTabTheme(int position) {
        super.applyTabTheme(position);

        if (views != null) {
            Service service = getServiceAt(position);
            Theme theme = Service.getTheme(service);

            int accentColor = theme.getH1Color();
            setButtonColor(accentColor);
            // Uses the same 230 alpha as the transition's end value, so the static colour matches
            // where the animation stops.
            views.currentFolderView.setBackgroundColor(ColorUtils.setAlphaComponent(theme.getC1Color(), 230));
        }
    }

    /**
     * Maps a bottom over-scroll, which is negative, onto the folder button and next-folder
     * preview. With a 56 px button, folderOffset is 14: at -7, actionFactor is 0.5, so the button
     * is half faded and nothing moves; at -28, actionFactor is 1, the image moves 0.85 × -14 =
     * -11.9, the preview moves -9.1, and with a 40 px preview its alpha is 14 / 54 ≈ 0.26.
     */
    public final void applyOverScrollDown(float overScrollY) {
        if (views == null) {
            return;
        }

        views.isOverScrolling = overScrollY != 0;
        // A quarter of the action button height, truncated to whole pixels; this matches the
        // release threshold in onRelease.
        int folderOffset = (int) Math.abs(views != null ? -views.folderButtons.actionButton.getHeight() / 4f : 0);
        // If the button has no height yet, folderOffset is 0 and the factor stays 0, so nothing
        // moves.
        float actionFactor = Math.min(1, folderOffset != 0 ? Math.abs(overScrollY) / folderOffset : 0);

        // Translation begins only after the pull passes folderOffset, and only by the distance
        // beyond it, so the button first fades out in place and then follows the finger.
        float buttonTranslation = actionFactor == 1 ? 0.85f * (overScrollY + folderOffset) : 0;
        float nextFolderTranslation = actionFactor == 1 ? 0.65f * (overScrollY + folderOffset) : 0;

        float overscrollActionFactor = 1 - actionFactor;

        float placeHolderFactorValue = actionFactor == 1
            ? Math.min(1, Math.abs(overScrollY + folderOffset) / (views.nextFolderView.getHeight() + folderOffset)) : 0;

        views.folderButtons.placeholderDrawable.setOverScrollDown(actionFactor);
        views.folderButtons.actionButton.setAlpha(overscrollActionFactor);
        views.folderButtons.imageView.setTranslationY(buttonTranslation);

        views.nextFolderView.setTranslationY(nextFolderTranslation);
        views.nextFolderView.setAlpha(placeHolderFactorValue);
    }

    /**
     * Maps a top over-scroll, which is positive, onto the up arrow and previous-folder preview.
     * With a 34 px arrow the full-effect distance is 34 / 0.85 = 40: at 20, alpha is 0.5, the
     * arrow moves 17 and the preview moves 13; at 40, alpha reaches 1 and the arrow has moved
     * exactly its own height.
     */
    public final void applyOverScrollUp(float overScrollY) {
        if (views == null) {
            return;
        }

        views.isOverScrolling = overScrollY != 0;

        float buttonTranslation = overScrollY * 0.85f;
        float previousFolderTranslation = 0.65f * overScrollY;
        // The divisor matches the release threshold in onRelease, so full opacity signals that
        // letting go will change folder.
        float overscrollFactor = Math.min(1, Math.abs(overScrollY / (views != null ? views.upArrow.getHeight() / 0.85f : 0)));

        views.upArrow.setTranslationY(buttonTranslation);
        views.upArrow.setAlpha(overscrollFactor);

        views.previousFolderView.setTranslationY(previousFolderTranslation);
        views.previousFolderView.setAlpha(overscrollFactor);
    }

    public final void applyOverScroll(int direction, float overScrollY) {
        if (views == null) {
            return;
        }

        // Directions other than TOP and BOTTOM are ignored.
        switch (direction) {
            case DIRECTION_TOP:
                applyOverScrollUp(overScrollY);
                break;
            case DIRECTION_BOTTOM:
                applyOverScrollDown(overScrollY);
                break;
        }
    }

    /**
     * Plays one round of the tutorial: two expanding circles from the folder button's centre, 250
     * ms apart, plus a scale-up and scale-down of the button. It then reschedules itself 5 s later
     * until the animator is cancelled. The circles use the same start delay as the animator set,
     * so the ripple and the scaling begin together.
     */
    public final void playTutorialAnimation(long startDelay) {
        if (views != null) {
            // Stops and clears any previous round, so circles from an earlier call do not pile up.
            views.waterDropDrawable.stop();
            views.waterDropDrawable.circles.clear();

            float centerX = views.folderButtons.actionButton.getLeft() + views.folderButtons.actionButton.getWidth() / 2f;
            float centerY = views.folderButtons.actionButton.getTop() + views.folderButtons.actionButton.getHeight() / 2f;

            views.waterDropDrawable.addCircle(centerX, centerY, 1.0f, startDelay);
            views.waterDropDrawable.addCircle(centerX, centerY, 0.5f, startDelay + 250);

            views.waterDropDrawable.start();

            // Scale animation of the folder button
            AnimatorSet animatorSet = new AnimatorSet();
            // A zero-length ValueAnimator anchors the set, so the real animators can all be
            // attached with builder.with().
            AnimatorSet.Builder builder = animatorSet.play(ValueAnimator.ofInt(0));
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f);
            ObjectAnimator scaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(views.folderButtons.actionButton, scaleX, scaleY).setDuration(250);

            PropertyValuesHolder scaleXBack = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
            PropertyValuesHolder scaleYBack = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
            Animator scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(views.folderButtons.actionButton, scaleXBack, scaleYBack).setDuration(250);
            // The shrink starts 250 ms in, after the grow.
            scaleDownAnimator.setStartDelay(250);

            builder.with(scaleUpAnimator).with(scaleDownAnimator);

            animatorSet.addListener(new CancellableAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (views != null) {
                        views.folderButtons.actionButton.setScaleX(1);
                        views.folderButtons.actionButton.setScaleY(1);
                        views.tutorialAnimator = null;
                        // Only a natural end loops; a cancel, or views being cleared, ends the
                        // cycle.
                        if (!cancelled) {
                            // Restart the animation after 5 seconds
                            playTutorialAnimation(5000);
                        }
                    }
                }
            });
            // Stored so the running round can be cancelled through views.tutorialAnimator.
            views.tutorialAnimator = animatorSet;
            // AnimatorSet.setDuration applies 750 ms to every child animation, replacing the 250
            // ms set on each; child start delays are kept.
            animatorSet.setDuration(750);
            animatorSet.setStartDelay(startDelay);
            animatorSet.start();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy, int scrollTotalItemCount, int scrollOffset) {
        // A positive dy means the content moved up, so the bar moves up by the same amount.
        int dividerY = -dy;

        if (views != null) {
            float translationY = views.tabLayout.getTranslationY();
            // Clamped to [-height, 0]. With height 48, translation -10 and dy 20, the result is
            // max(-48, min(0, -30)) = -30.
            float targetY = Math.max(-views.tabLayout.getHeight(), Math.min(0, translationY + dividerY));
            views.tabLayout.setTranslationY(targetY);
            views.tabsShadow.setTranslationY(targetY);

            // Current folder view
            int folderState = getCurrentFolderState();
            // The banner tracks the bar only while it is shown or appearing; a banner that is
            // hiding keeps its own animation.
            if (folderState == SHOWN || folderState == SHOWING) {
                translationY = views.currentFolderView.getTranslationY();
                targetY = Math.max(-views.tabLayout.getHeight(), Math.min(0, translationY + dividerY));
                views.currentFolderView.setTranslationY(targetY);
            }

            // Sliding views
            for (View slidingView : views.slidingViews) {
                // The bar's bottom edge in parent coordinates: with height 48 and translation -30
                // it is 18, and it never goes below 0.
                targetY = Math.max(0, views.tabLayout.getHeight() + views.tabLayout.getTranslationY());
                slidingView.setTranslationY(targetY);
            }
        }
    }

    @Override
    public final void onScrollIdle(RecyclerView recyclerView, int newScrollState, int dx, int dy) {
        if (views == null) {
            return;
        }

        // Recorded before the idle-only snapping below.
        views.isScrolling = newScrollState != RecyclerView.SCROLL_STATE_IDLE;

        switch (newScrollState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                float tabLayoutOffsetY = views.tabLayout.getTranslationY();

                // Hide or show tab layout
                int topBarState = getTopBarState();
                // Snapping is skipped while a show or hide animation is already running, so it
                // does not fight that animation.
                if (topBarState != SHOWING && topBarState != HIDING) {
                    // When this holds, the list is scrolled instead of animating the bar, and
                    // onScrolled then moves the bar along with the content.
                    boolean scrollY = views != null && dx == 0 && dy > recyclerView.getPaddingTop() - views.tabLayout.getHeight();

                    // The bar snaps to hidden once at least half of it is off-screen, otherwise
                    // back to shown.
                    if (tabLayoutOffsetY <= -views.tabLayout.getHeight() / 2f) {
                        // Hide tab layout
                        if (scrollY) {
                            // Scrolls by the part of the bar still visible: height 48 at
                            // translation -30 scrolls 18 more, bringing the bar to -48.
                            recyclerView.smoothScrollBy(0, views.tabLayout.getHeight() + (int) views.tabLayout.getTranslationY());
                        } else if (views != null && (views.topBarHideAnimator == null || !views.topBarHideAnimator.isRunning())) {
                            if (views.topBarShowAnimator != null) {
                                views.topBarShowAnimator.cancel();
                            }

                            // Scales 250 ms by the fraction still visible: at translation -30 of
                            // 48 it is 250 × (1 - 0.625) ≈ 93 ms.
                            long duration = (long) (250 * (1 - views.tabLayout.getTranslationY() / -views.tabLayout.getHeight()));

                            // Current folder view
                            int folderState = getCurrentFolderState();
                            if (folderState == SHOWN || folderState == SHOWING) {
                                // animateCurrentFolder ignores calls while a show animator is
                                // running, so any in-flight one is cancelled first.
                                if (views.currentFolderShowAnimator != null) {
                                    views.currentFolderShowAnimator.cancel();
                                }

                                float y = -views.tabLayout.getHeight();
                                animateCurrentFolder(y, duration);
                            }

                            AnimatorSet animatorSet = new AnimatorSet();
                            AnimatorSet.Builder builder = animatorSet.play(ValueAnimator.ofInt(0));
                            builder.with(ObjectAnimator.ofFloat(views.tabLayout, View.TRANSLATION_Y, -views.tabLayout.getHeight()))
                                .with(ObjectAnimator.ofFloat(views.tabsShadow, View.TRANSLATION_Y, -views.tabLayout.getHeight()));
                            for (View slidingView : views.slidingViews) {
                                // With the bar gone, the sliding views move up to the top edge.
                                Animator animator = ObjectAnimator.ofFloat(slidingView, View.TRANSLATION_Y, 0f);
                                builder.with(animator);
                            }
                            animatorSet.addListener(new HeaderHideAnimatorListener(this));
                            animatorSet.setDuration(duration);
                            // Stored before start so getTopBarState reports HIDING for the whole
                            // run.
                            views.topBarHideAnimator = animatorSet;
                            views.topBarHideAnimator.start();
                        }
                    } else {
                        if (scrollY) {
                            // The bar's translation is negative here, so this scrolls back by the
                            // hidden amount and onScrolled brings the bar back to 0.
                            recyclerView.smoothScrollBy(0, (int) views.tabLayout.getTranslationY());
                        } else {
                            showTopBar();
                        }
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // When a new drag starts, any snap animation is cancelled so the finger alone
                // positions the bar.
                if (views.topBarShowAnimator != null) {
                    views.topBarShowAnimator.cancel();
                }
                if (views.topBarHideAnimator != null) {
                    views.topBarHideAnimator.cancel();
                }
                break;
        }
    }

    @Override
    public final boolean onRelease(OverScrollable view, int direction, boolean velocityConsumed) {
        if (!isOverScrollAllowed(direction)) {
            return velocityConsumed;
        }

        boolean changeFolderHandled = false;

        float overScrollY = view.getOverScrollValue();

        getCurrentFolder();

        switch (direction) {
            case DIRECTION_TOP:
                // Same distance at which applyOverScrollUp reaches full opacity: arrow height /
                // 0.85.
                if (overScrollY >= (views != null ? views.upArrow.getHeight() / 0.85f : 0f)) {
                    Folder previousFolder = getPreviousFolder();
                    if (previousFolder != null) {
                        // The tracking event receives the folder being switched to, just before it
                        // is selected.
                        ListenerBroadcaster.INSTANCE.trackFolderClose(getCurrentService(), previousFolder);
                        selectFolder(getCurrentService(), previousFolder);
                        changeFolderHandled = true;
                    }
                }
                break;
            case DIRECTION_BOTTOM:
                // Same quarter-button-height distance at which applyOverScrollDown finishes fading
                // out the button.
                if (overScrollY <= (views != null ? -views.folderButtons.actionButton.getHeight() / 4f : 0f)) {
                    Folder nextFolder = getNextFolder();
                    if (nextFolder != null) {
                        ListenerBroadcaster.INSTANCE.trackFolderClose(getCurrentService(), nextFolder);
                        selectFolder(getCurrentService(), nextFolder);
                        changeFolderHandled = true;
                    }
                }
                break;
        }

        if (velocityConsumed) {
            long duration = view.getAnimationDuration();

            Property<MobileHomeFragment, Float> property = null;

            // isOverScrollAllowed only lets TOP and BOTTOM through, so property is always set by
            // this switch.
            switch (direction) {
                case DIRECTION_BOTTOM:
                    property = OVER_SCROLL_DOWN;
                    break;
                case DIRECTION_TOP:
                    property = OVER_SCROLL_UP;
                    break;
            }

            // The start value is passed explicitly because both properties read back 0; the
            // visuals ease from where the finger left them to rest over the over-scroll view's own
            // duration.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, property, view.getOverScrollValue(), 0);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearOutSlowInInterpolator());
            animator.start();
        } else {
            // Without a consumed velocity the visuals jump straight back to rest.
            applyOverScroll(direction, 0);
        }

        return !changeFolderHandled && velocityConsumed;
    }

    @Override
    public final void onOverScrollStarted(OverScrollable view, int direction) {
        if (!isOverScrollAllowed(direction)) {
            return;
        }

        // Pulling down at the top also reveals the bar.
        if (direction == DIRECTION_TOP) {
            showTopBar();
        }
    }

    @Override
    public final void onOverScrollMoved(OverScrollable view, int direction, float overScrollY) {
        if (!isOverScrollAllowed(direction)) {
            return;
        }

        applyOverScroll(direction, overScrollY);
    }

    /**
     * Allows over-scroll only when there is more than one folder and a neighbour exists in that
     * direction; any other direction gets false.
     */
    public final boolean isOverScrollAllowed(int direction) {
        if (hasFolders() && getFolders().size() > 1) {
            if (direction == DIRECTION_TOP) {
                return getPreviousFolder() != null;
            }
            if (direction == DIRECTION_BOTTOM) {
                return getNextFolder() != null;
            }
        }
        return false;
    }

    /**
     * Order matters: a running show animator wins over a running hide animator, then translation
     * exactly 0 counts as SHOWN; a partly slid bar, or no views, counts as HIDDEN.
     */
    public final int getTopBarState() {
        if (views != null) {
            if (views.topBarShowAnimator != null && views.topBarShowAnimator.isRunning()) {
                return SHOWING;
            }
            if (views.topBarHideAnimator != null && views.topBarHideAnimator.isRunning()) {
                return HIDING;
            }
            if (views.tabLayout.getTranslationY() == 0f) {
                return SHOWN;
            }
        }
        return HIDDEN;
    }

    /**
     * Same precedence as getTopBarState, with visibility in place of translation: VISIBLE but idle
     * is SHOWN.
     */
    public final int getCurrentFolderState() {
        if (views != null) {
            if (views.currentFolderShowAnimator != null && views.currentFolderShowAnimator.isRunning()) {
                return SHOWING;
            }
            if (views.currentFolderHideAnimator != null && views.currentFolderHideAnimator.isRunning()) {
                return HIDING;
            }
            if (views.currentFolderView.getVisibility() == View.VISIBLE) {
                return SHOWN;
            }
        }

        return HIDDEN;
    }

    public final void showTopBar() {
        if (views != null) {
            // Does nothing while a show animation is already running, so repeated calls do not
            // restart it.
            if (views.topBarShowAnimator == null || !views.topBarShowAnimator.isRunning()) {
                if (views.topBarHideAnimator != null) {
                    views.topBarHideAnimator.cancel();
                }

                float translationY = views.tabLayout.getTranslationY();
                // Scales 250 ms by the hidden fraction: translation -12 of 48 gives 62 ms, and a
                // fully shown bar gives 0.
                long duration = (long) (250 * (translationY / -views.tabLayout.getHeight()));

                // Current folder view
                int folderState = getCurrentFolderState();
                if (folderState == SHOWN || folderState == SHOWING) {
                    if (views.currentFolderShowAnimator != null) {
                        views.currentFolderShowAnimator.cancel();
                    }
                    float y = 0;
                    animateCurrentFolder(y, duration);
                }

                // Made visible before animating, in case the bar was hidden outright.
                views.tabLayout.setVisibility(View.VISIBLE);

                AnimatorSet animatorSet = new AnimatorSet();
                AnimatorSet.Builder builder = animatorSet.play(ValueAnimator.ofInt(0));
                builder.with(ObjectAnimator.ofFloat(views.tabLayout, View.TRANSLATION_Y, 0f))
                    .with(ObjectAnimator.ofFloat(views.tabsShadow, View.TRANSLATION_Y, 0f));
                for (View slidingView : views.slidingViews) {
                    // The sliding views return to just below the full-height bar.
                    Animator animator = ObjectAnimator.ofFloat(slidingView, View.TRANSLATION_Y, views.tabLayout.getHeight());
                    builder.with(animator);
                }
                animatorSet.setDuration(duration);
                animatorSet.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (views != null) {
                            // Clearing the field lets getTopBarState fall back to reading the
                            // translation.
                            views.topBarShowAnimator = null;
                        }
                    }
                });

                views.topBarShowAnimator = animatorSet;
                views.topBarShowAnimator.start();
            }
        }
    }

    /**
     * Slides the banner up out of view over 250 ms and sets it to GONE only if the slide
     * completes; an interrupted hide leaves it visible for the show animation that took over.
     * Repeated calls while a hide is running are ignored.
     */
    public final void hideCurrentFolder() {
        if (views != null) {
            if (views.currentFolderHideAnimator == null || !views.currentFolderHideAnimator.isRunning()) {
                // Drops any pending timed hide, since a hide is starting now.
                handler.removeCallbacks(hideFolderRunnable);

                if (views.currentFolderShowAnimator != null) {
                    views.currentFolderShowAnimator.cancel();
                }

                // The target is one banner height above the bar's current top, so the banner is
                // fully tucked behind or above the bar.
                ObjectAnimator animator = ObjectAnimator.ofFloat(views.currentFolderView, View.TRANSLATION_Y, -views.currentFolderView.getHeight() + views.tabLayout.getTranslationY());
                animator.addListener(new CancellableAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (views != null) {
                            views.currentFolderHideAnimator = null;

                            if (!cancelled) {
                                views.currentFolderView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                animator.setDuration(250);
                views.currentFolderHideAnimator = animator;
                views.currentFolderHideAnimator.start();
            }
        }
    }

    public final void animateCurrentFolder(float y, long duration) {
        // Ignored while a show animator is running; callers that need a new target cancel it
        // first.
        if (views != null && (views.currentFolderShowAnimator == null || !views.currentFolderShowAnimator.isRunning())) {
            // Read before the hide animator is cancelled: a banner caught mid-hide reports HIDING,
            // so it continues from where it is instead of being reset.
            boolean willBeShown = getCurrentFolderState() == HIDDEN;
            if (views.currentFolderHideAnimator != null) {
                views.currentFolderHideAnimator.cancel();
            }

            if (willBeShown) {
                // A banner that was fully hidden starts one banner height above the bar's top
                // before it slides in.
                float translationY = -views.currentFolderView.getHeight() + views.tabLayout.getTranslationY();
                views.currentFolderView.setTranslationY(translationY);
                views.currentFolderView.setVisibility(View.VISIBLE);
            }

            ObjectAnimator animator = ObjectAnimator.ofFloat(views.currentFolderView, View.TRANSLATION_Y, y);
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (views != null) {
                        // Clearing the field lets getCurrentFolderState fall back to visibility.
                        views.currentFolderShowAnimator = null;
                    }
                }
            });
            animator.setDuration(duration);
            views.currentFolderShowAnimator = animator;
            views.currentFolderShowAnimator.start();
        }
    }

    public final void onTitleChanged(int titleResId) {
        // no-op
    }

    @Override
    public final void onReady() {
        // no-op
    }

    @Override
    public final void onDismissed() {
        // Dismissing the folder dialog counts as a folder change, the same as completing a
        // selection.
        BaseHomeFragment.folderChanged = true;
    }

    @Override
    public final void onFolderChosen(Service service, Folder folder) {
        if (views != null) {
            Context context = views.folderButtons.context;
            // Opens the chosen folder through a folder deep link, using the presenter's context.
            DeepLinkHandler.open(context, deeplink.DeepLinkCreatorHolder.get().createFolderLink(service, folder.getKey()));
        }
    }

    @Override
    public final void setButtonColor(int accentColor) {
        if (views != null) {
            ImageButton targetButton = views.folderButtons.actionButton;
            ColorStateList colorStateList = ColorStateList.valueOf(accentColor);
            // Only the button background is tinted, with a single-colour state list, so every
            // state shares the accent colour.
            ViewCompat.setBackgroundTintList(targetButton, colorStateList);
        }
    }

    @Override
    public final void setButtonVisibility(int visibility) {
        if (views != null) {
            views.folderButtons.setButtonVisibility(visibility);
        }
    }

    @Override
    public final void setButtonAlpha(float value) {
        if (views != null) {
            FolderActionsPresenter folderButtons = views.folderButtons;
            folderButtons.actionButton.setAlpha(value);
            // Applies the same alpha to both the button and its image.
            folderButtons.imageView.setAlpha(value);
        }
    }

    public final void updateFolderButtonVisibility() {
        if (views != null) {
            final boolean hasMultipleFolders = hasMultipleFolders();

            // INVISIBLE rather than GONE keeps the button's layout space, so surrounding views do
            // not shift when folder data changes.
            int buttonVisibility = hasMultipleFolders ? View.VISIBLE : View.INVISIBLE;
            views.folderButtons.setButtonVisibility(buttonVisibility);
        }
    }

    public final void updateFolderNames() {
        if (views != null) {
            final Folder currentFolder = getCurrentFolder();
            final Folder previousFolder = getPreviousFolder();
            final Folder nextFolder = getNextFolder();
            // A missing folder yields an empty label; onFolderSelectionDone treats an empty
            // current label as having no current folder.
            views.currentFolderView.setText(currentFolder != null ? currentFolder.getDisplayName() : "");
            views.previousFolderView.setText(previousFolder != null ? previousFolder.getDisplayName() : "");
            views.nextFolderView.setText(nextFolder != null ? nextFolder.getDisplayName() : "");
        }
    }
}
