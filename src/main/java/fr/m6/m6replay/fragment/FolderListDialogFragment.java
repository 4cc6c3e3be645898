/*
 * Shows a full-screen folder picker as a dialog fragment. newInstance packs the service, folders,
 * selected id and logo flag into arguments; onCreate unpacks them and looks up the optional host
 * listeners. onCreateView builds the views holder and, on a fresh start, a circular-reveal show
 * animation. A folder click runs a short scroll animation whose end listener reports the choice
 * and calls dismiss(), which plays the reverse reveal before the dialog closes. The show, hide and
 * scroll animators live in views with null meaning not running, and dismiss() and onFolderClick
 * check them to avoid overlapping runs.
 */
package fr.m6.m6replay.fragment;

import androidx.core.graphics.ColorUtils;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ListenerBroadcaster;
import app.ui.drawable.CloseDrawable;
import app.ui.drawable.OverScrollIndicator;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import fr.m6.m6replay.util.AnimatorUtils;
import app.programlist.FolderAdapter;
import app.ui.FloatStyleProperty;
import app.ui.IntStyleProperty;
import app.ui.ConfigUpdateInfo;

import com.obnomex.tornado.widget.HeaderLogoImageView;

import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.folder.Folder;

import java.util.ArrayList;

public class FolderListDialogFragment extends ListenerHostFragment implements FolderAdapter.OnFolderClickListener {
    public static final int DEFAULT_POSITION = 0;
    private static final String ARG_SERVICE = "ARG_SERVICE";
    private static final String ARG_FOLDERS = "ARG_FOLDERS";
    private static final String ARG_SELECTED_ID = "ARG_SELECTED_ID";
    private static final String ARG_USE_SERVICE_LOGO = "ARG_USE_SERVICE_LOGO";

    /**
     * These host lookups come from getComponent in onCreate and may be null; every use in these
     * files checks for null first, and buttonView follows the same rule.
     */
    public FolderSelectionListener folderSelectionListener;
    public FolderListCallbacks callbacks;

    public Service service;
    public ArrayList<Folder> folders;
    /**
     * Handed to FolderAdapter in onCreateView as its initial selection.
     */
    public long selectedFolderId;
    public Theme theme;
    public boolean useServiceLogo;

    public ButtonView buttonView;

    /**
     * Non-null only between onCreateView and onDestroyView; listeners and callbacks that can
     * outlive the view check it before use.
     */
    public FolderListViews views;

    /**
     * Holds the inflated views and the running animators, so clearing this one reference in
     * onDestroyView drops all of them together.
     */
    public static final class FolderListViews {
        public HeaderLogoImageView logoView;
        public RecyclerView recyclerView;
        public LinearLayoutManager layoutManager;
        public ImageView closeView;
        public CloseDrawable logoDrawable;
        /**
         * showAnimator and hideAnimator are set while their animation runs and cleared by their
         * end listeners; dismiss() treats either one being non-null as busy.
         */
        public AnimatorSet showAnimator;
        public AnimatorSet hideAnimator;
        public FolderAdapter adapter;
        /**
         * Set while a folder switch animates; onFolderClick ignores clicks while it is non-null.
         */
        public ValueAnimator scrollAnimator;
    }

    /**
     * Optional host view whose button is faded and shown or hidden while the dialog animates in
     * and out.
     */
    public interface ButtonView {
        @SuppressWarnings("PropertyName")
        Property<ButtonView, Integer> BUTTON_COLOR = ConfigUpdateInfo.asIntProperty(new IntStyleProperty("buttonColor") {
            @Override
            public final void setIntValue(Object object, int value) {
                ((ButtonView) object).setButtonColor(value);
            }

            @Override
            public final Object get(Object object) {
                // Fixed placeholder value. ObjectAnimator reads a property's getter only when it
                // is given a single value, and every animator built on these properties here
                // passes both ends.
                return 0;
            }
        });

        @SuppressWarnings("PropertyName")
        Property<ButtonView, Float> BUTTON_ALPHA = ConfigUpdateInfo.asFloatProperty(new FloatStyleProperty("buttonAlpha") {
            @Override
            public final void setFloatValue(Object object, float value) {
                ((ButtonView) object).setButtonAlpha(value);
            }

            @Override
            public final Object get(Object object) {
                return 0.0f;
            }
        });

        void setButtonColor(int buttonColor);

        void setButtonAlpha(float buttonAlpha);

        void setButtonVisibility(int visibility);
    }

    /**
     * Receives the chosen folder together with the service from the arguments, once the scroll
     * animation has completed.
     */
    public interface FolderSelectionListener {
        void onFolderChosen(Service service, Folder folder);
    }

    /**
     * onReady fires from onActivityCreated; onDismissed fires at the end of every hide animation,
     * whether it was cancelled or not.
     */
    public interface FolderListCallbacks {
        void onReady();

        void onDismissed();
    }

    /** The folder list of service, folders, with selectedFolderId's folder selected. */
    public static FolderListDialogFragment newInstance(Service service, java.util.List<Folder> folders, long selectedFolderId, boolean useServiceLogo) {
        FolderListDialogFragment fragment = new FolderListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SERVICE, service);
        // Bundle needs an ArrayList, so any List is copied into one; a null list stays null and
        // later reaches the adapter as null.
        args.putParcelableArrayList(ARG_FOLDERS, folders != null ? new ArrayList<>(folders) : null);
        args.putLong(ARG_SELECTED_ID, selectedFolderId);
        args.putBoolean(ARG_USE_SERVICE_LOGO, useServiceLogo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The animator listeners call this at animation start, so the root view renders through a GPU
     * layer while the reveal and colour change run; it does nothing once the view is gone.
     */
    public static void enableHardwareLayer(FolderListDialogFragment dialogFragment) {
        View view = dialogFragment.getView();

        if (view != null) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * Counterpart called at animation end; it is also a no-op when there is no view.
     */
    public static void disableHardwareLayer(FolderListDialogFragment dialogFragment) {
        View view = dialogFragment.getView();

        if (view != null) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Resting background of the open dialog. The show animation moves from the theme's primary background colour
     * to this value, and the hide animation moves back.
     */
    public final int getBackgroundColor() {
        // An alpha of 250 out of 255 keeps the theme colour nearly opaque; for example, 0xFF102030
        // becomes 0xFA102030.
        return ColorUtils.setAlphaComponent(theme.getPrimaryBackgroundColor(), 250);
    }

    public final void dismiss() {
        // Starts the hide animation only when the view exists and neither show nor hide is
        // running, so repeated taps during an animation are ignored. The dialog itself is closed
        // later from DismissAnimatorListener.
        if (views != null && (views.showAnimator != null || views.hideAnimator != null) == false) {
            Rect logoRect = new Rect();
            // The hit rect gives the close icon's bounds in its parent's coordinates. Example:
            // bounds (20,30)-(68,78) give a centre of (44,54), a radius of max(44,54)=54 and a
            // startRadius of 24.
            views.closeView.getHitRect(logoRect);

            int centerX = logoRect.centerX();
            int centerY = logoRect.centerY();
            int radius = Math.max(centerX, centerY);
            int startRadius = logoRect.width() / 2;

            // Create a circular reveal animation but revert it
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(getView(), centerX, centerY, radius, startRadius)
                    .setDuration(350L);

            // Timeline over 350 ms: the reveal shrinks from 0 to 350 ms, the close drawable runs
            // from 70 to 350 ms, the background returns to the primary colour from 245 to 350 ms,
            // and the button alpha jumps from 0 to 1 at 298 ms.
            ValueAnimator logoAnimator =
                    ObjectAnimator.ofFloat(views.logoDrawable, OverScrollIndicator.OVER_SCROLL_DOWN, 1f, 0f)
                            .setDuration(280L);
            logoAnimator.setStartDelay(70L);

            int from = theme.getPrimaryBackgroundColor();
            int to = getBackgroundColor();

            ObjectAnimator backgroundColorAnimator =
                    ObjectAnimator.ofArgb(getView(), AnimatorUtils.VIEW_BACKGROUND_COLOR_PROPERTY, to, from)
                            .setDuration(105L);
            backgroundColorAnimator.setStartDelay(245L);

            // Without a ButtonView, a plain ValueAnimator stands in so that the set keeps the same
            // members and timing.
            Animator buttonAnimator = (buttonView != null ? ObjectAnimator.ofFloat(buttonView, ButtonView.BUTTON_ALPHA, 0, 1) : ValueAnimator.ofFloat(0, 1))
                    .setDuration(1L);
            buttonAnimator.setStartDelay(298L);

            views.hideAnimator = new AnimatorSet();
            // AnimatorSet passes this interpolator to every child, so each part accelerates with a
            // factor of 1.5.
            views.hideAnimator.setInterpolator(new AccelerateInterpolator(2 - 0.5f));
            // Play them together
            views.hideAnimator.playTogether(circularReveal, logoAnimator, backgroundColorAnimator, buttonAnimator);
            views.hideAnimator.addListener(new DismissAnimatorListener(this));
            views.hideAnimator.start();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // callbacks was resolved in onCreate, which runs before this point.
        if (callbacks != null) {
            callbacks.onReady();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the arguments written by newInstance; without them getArguments() returns null
        // and this line throws.
        service = getArguments().getParcelable(ARG_SERVICE);
        // The theme feeds both background colours and the logo colour, so it has to be set here,
        // before onCreateView reads it.
        theme = Service.getTheme(service);
        folders = getArguments().getParcelableArrayList(ARG_FOLDERS);
        selectedFolderId = getArguments().getLong(ARG_SELECTED_ID);
        useServiceLogo = getArguments().getBoolean(ARG_USE_SERVICE_LOGO, false);

        folderSelectionListener = getComponent(FolderSelectionListener.class);
        callbacks = getComponent(FolderListCallbacks.class);
        buttonView = getComponent(ButtonView.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.folder_list_dialog_fragment, container, false);

        views = new FolderListViews();
        views.logoView = (HeaderLogoImageView) view.findViewById(ViewIds.logo_6play);
        views.recyclerView = (RecyclerView) view.findViewById(ViewIds.recycler_view);
        views.closeView = (ImageView) view.findViewById(ViewIds.close_image);

        // This drawable is the object that the show and hide animations drive through
        // OVER_SCROLL_DOWN.
        views.logoDrawable = new CloseDrawable(getActivity());

        views.closeView.setImageDrawable(views.logoDrawable);

        // The view starts at the resting colour; on a fresh start the show animation then runs
        // from the theme primary to this colour, while a restored view skips the animation.
        view.setBackgroundColor(getBackgroundColor());

        // With useServiceLogo the header gets the service's S24 white logo; otherwise it keeps its
        // own image and takes the theme's H1 colour as its start colour.
        if (useServiceLogo) {
            AppCompatImageView closeView = views.logoView;
            BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(getContext());
            builder.setLogoPath(Service.getLogoPath(service, BundlePath.LogoSize.S24, ServiceIconType.WHITE));
            closeView.setImageDrawable(builder.build());
        } else {
            views.logoView.setStartColor(theme.getH1Color());
        }

        // Passing this routes the adapter's row clicks to onFolderClick.
        views.adapter = new FolderAdapter(getActivity(), service, folders, selectedFolderId, this);

        views.layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        views.recyclerView.setLayoutManager(views.layoutManager);
        views.recyclerView.setAdapter(views.adapter);

        views.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the tap and then asks for the hide animation; dismiss() ignores the tap
                // while another animation is running.
                ListenerBroadcaster.INSTANCE.trackSessionStart();

                dismiss();
            }
        });

        // Only a fresh creation plays the reveal; after a state restore the view appears at once.
        if (savedInstanceState == null) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Pre-draw comes after layout, so by this point closeView's hit rect holds
                    // real bounds.
                    if (views != null) {
                        // The listener removes itself on its first pass so the reveal is built
                        // only once.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);

                        if (views != null && (views.showAnimator != null || views.hideAnimator != null) == false) {
                            Rect logoRect = new Rect();
                            views.closeView.getHitRect(logoRect);

                            int centerX = logoRect.centerX();
                            int centerY = logoRect.centerY();
                            int radius = Math.max(centerX, centerY);
                            int startRadius = logoRect.width() / 2;

                            // Create a circular reveal animation
                            Animator circularReveal = ViewAnimationUtils.createCircularReveal(getView(), centerX, centerY, startRadius, radius)
                                    .setDuration(350L);

                            // Timeline: the reveal grows from the icon's half width to radius over
                            // 350 ms, the close drawable runs from 0 to 280 ms, the background
                            // moves from the primary colour to the resting colour in the first 105
                            // ms, and the button alpha drops from 1 to 0 at 24 ms.
                            ValueAnimator logoAnimator =
                                    ObjectAnimator.ofFloat(views.logoDrawable, OverScrollIndicator.OVER_SCROLL_DOWN, 0f, 1f)
                                            .setDuration(280L);

                            int from = theme.getPrimaryBackgroundColor();
                            int to = getBackgroundColor();

                            ObjectAnimator backgroundColorAnimator =
                                    ObjectAnimator.ofArgb(getView(), AnimatorUtils.VIEW_BACKGROUND_COLOR_PROPERTY, from, to)
                                            .setDuration(105L);

                            Animator buttonAnimator = (buttonView != null ? ObjectAnimator.ofFloat(buttonView, ButtonView.BUTTON_ALPHA, 1, 0) : ValueAnimator.ofFloat(1, 0))
                                    .setDuration(1L);
                            buttonAnimator.setStartDelay(24L);

                            views.showAnimator = new AnimatorSet();
                            views.showAnimator.setInterpolator(new AccelerateInterpolator(2 - 0.5f));
                            // Play them together
                            views.showAnimator.playTogether(circularReveal, logoAnimator, backgroundColorAnimator, buttonAnimator);
                            // DialogAnimatorListener clears showAnimator at the end, which lets
                            // dismiss() run again.
                            views.showAnimator.addListener(new DialogAnimatorListener(FolderListDialogFragment.this));
                            views.showAnimator.start();
                        }
                    }
                    // Returning false skips this single frame, so nothing is drawn before the
                    // animation's first state.
                    return false;
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling while views is still set lets the end listeners clear their fields. After
        // views is nulled, any late callback sees null and skips its work.
        if (views != null) {
            if (views.showAnimator != null) {
                views.showAnimator.cancel();
            }
            if (views.hideAnimator != null) {
                views.hideAnimator.cancel();
            }
        }

        views = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListenerBroadcaster.INSTANCE.trackServiceOpen(service);

        // Automatically scroll to the selected item
        if (views != null && views.adapter.getSelectedPosition() > -1) {
            int position = views.adapter.getSelectedPosition();

            if (views != null) {
                RecyclerView recyclerView = views.recyclerView;
                LinearLayoutManager layoutManager = views.layoutManager;
                // scrollToPosition brings the row into the layout first; the pre-draw listener
                // then centres it once its height is known.
                recyclerView.scrollToPosition(position);
                recyclerView.getViewTreeObserver().addOnPreDrawListener(new ScrollToPositionOnPreDraw(this, recyclerView, position, layoutManager));
            }
        }
    }

    @Override
    public void onFolderClick(int position, Folder folder) {
        if (views != null) {
            // Adapter position of the current selection, used as the start point of the scroll
            // animation.
            int selectedPosition = views.adapter.getSelectedPosition();
            // Ignore clicks on the already selected item
            if (selectedPosition != position) {
                // A second click during a running switch is dropped rather than restarting the
                // animation.
                if (views != null && (views.scrollAnimator != null) == false) {
                    if (views.scrollAnimator != null) {
                        views.scrollAnimator.cancel();
                    }

                    // The keyframes are evenly spaced over the animated fraction: 0.25 gives .5,
                    // 0.5 gives .75, 0.75 gives 1, and the final quarter holds at 1 before the end
                    // listener runs.
                    views.scrollAnimator = ValueAnimator.ofFloat(0, .5f, .75f, 1, 1);
                    // Each frame drives adapter.animatePageScroll from selectedPosition toward
                    // position.
                    views.scrollAnimator.addUpdateListener(new FolderScrollAnimationListener(this, selectedPosition, position));
                    views.scrollAnimator.setDuration(250);
                    // On completion this listener moves the selection, reports the folder and
                    // starts the hide animation.
                    views.scrollAnimator.addListener(new FolderAnimatorListener(this, position));
                    views.scrollAnimator.start();
                }
            }
        }
    }

    @Override
    public final void dismissDialog() {
        super.dismissDialog();
    }
}
