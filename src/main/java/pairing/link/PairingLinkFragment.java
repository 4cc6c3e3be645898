/*
 * Fragment that shows the box-link screen as root children selected by index: 0 is waiting with
 * animated waves, 1 is success and 2 is retry, and showChild makes only the chosen one visible.
 * Presenter commands call the view methods, and the ones that change state first clear leftover
 * animation state through resetViews. On success the account view is moved onto accountView's
 * position and then the fade runnables are chained. Every method checks views, which exists only
 * from onCreateView to onDestroyView, so a command that arrives later, such as a delayed link
 * result, does nothing.
 */
package pairing.link;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.ListenerBroadcaster;

import animator.CancellableAnimatorListener;


import com.obnomex.utils.toothpick.ScopeExt;

import androidx.core.content.res.ResourcesCompat;

import app.block.ClickDispatcher2;

import fr.m6.m6replay.util.AnimatorUtils;

import fr.m6.m6replay.feature.pairing.presentation.BasePairingFragment;
import fr.m6.m6replay.widget.ErrorHeadView;

import pairing.link.LinkPairingPresenter.LinkPairingView;

import mvp.Presenter;

import tracking.Tracker;

import app.resources4.DimenResources;
import app.resources4.DrawableIds;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

public class PairingLinkFragment extends BasePairingFragment implements LinkPairingView {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Holder of the looked-up views; null before onCreateView and after onDestroyView.
     */
    public Views views;

    @Override
    public final void showUsername(String name) {
        if (views != null) {
            views.usernameSuccess.setText(name);
        }
    }

    @Override
    public final void animateToAccountCorner() {
        if (views != null) {
            resetViews();

            // Index of the first VISIBLE root child, or -1 if there is none; it tells whether the
            // waiting screen is still shown.
            int shownChildIndex = -1;

            if (views != null) {
                for (int i = 0; i < views.root.getChildCount(); i++) {
                    boolean shown = views.root.getChildAt(i).getVisibility() == View.VISIBLE;
                    if (shown) {
                        shownChildIndex = i;
                        break;
                    }
                }
            }

            // From the waiting screen the account view is animated; from any other state the
            // success child is shown at once with no animation.
            if (shownChildIndex == 0) {
                int[] accountBigLocation = new int[2];
                views.accountView.getLocationInWindow(accountBigLocation);
                int accountBigX = accountBigLocation[0];
                int accountBigY = accountBigLocation[1];

                int[] accountSmallLocation = new int[2];
                views.accountViewLink.getLocationInWindow(accountSmallLocation);
                int accountSmallX = accountSmallLocation[0];
                int accountSmallY = accountSmallLocation[1];

                // Offset that moves accountViewLink onto accountView's window position. For
                // example, accountView at (40, 100) and accountViewLink at (200, 600) give (-160,
                // -500). resetViews has just set translation to 0, so the By calls end exactly at
                // this offset.
                int deltaX = accountBigX - accountSmallX;
                int deltaY = accountBigY - accountSmallY;

                // A top-left pivot keeps the scaled view's corner on the target point instead of
                // shrinking the view around its centre.
                views.accountViewLink.setPivotX(0);
                views.accountViewLink.setPivotY(0);

                // Ratio of the small to the big account size dimension; for example, 48 over 96
                // gives 0.5.
                float scaleRatio = getResources().getDimension(DimenResources.settings_pairing_account_view_size_small) / getResources().getDimension(DimenResources.settings_pairing_account_view_size_big);

                // Fade-out mode 0 starts with the move; when the move ends, fade-in mode 0 shows
                // success and starts the rest of the chain.
                views.accountViewLink.animate().setDuration(500L).translationXBy(deltaX).translationYBy(deltaY).scaleX(scaleRatio).scaleY(scaleRatio).withLayer().withStartAction(new LinkFadeOutRunnable(this, 0)).withEndAction(new LinkFadeInRunnable(this, 0));
            } else {
                showChild(1);
            }

            ListenerBroadcaster.INSTANCE.trackLogout();
        }
    }

    @Override
    public final void showTitle(String linkMessage) {
        if (views != null) {
            views.linkTitle.setText(linkMessage);
        }
    }

    @Override
    public final void showPendingTitle() {
        if (views != null) {
            views.linkTitle.setText(StringResources.settings_pairingLinkPending_title);
        }
    }

    @Override
    public final void showWaitingState() {
        if (views != null) {
            // Resetting first cancels any running wave set, so animateWaves never stacks a second
            // loop.
            resetViews();
            showChild(0);
            animateWaves();
        }
    }

    @Override
    public final void showRetry() {
        if (views != null) {
            resetViews();
            // resetViews stops errorDrawable again on the next state change.
            showChild(2);
            views.errorView.errorDrawable.start();
        }
    }

    @Override
    public final Presenter createPresenter() {
        // The fragment arguments must hold ARG_LINK_CODE; its value becomes the presenter's pair
        // token.
        return new LinkPairingPresenter(ScopeExt.openFragmentScope(this).getRootScope(), getArguments().getString("ARG_LINK_CODE"));
    }

    @Override
    public final Tracker createTracker() {
        return getNavigator();
    }

    /**
     * Loops the wave drawable: layer 0 stays opaque, while layers 1 and up start transparent and
     * are faded to 255 one after another.
     */
    public final void animateWaves() {
        if (views != null) {
            LayerDrawable waveDrawable = views.waveDrawable;
            final int layerCount = waveDrawable.getNumberOfLayers();
            // mutate gives each layer its own state, so these alpha changes do not reach other
            // drawables loaded from the same resource.
            for (int i = 1; i < layerCount; i++) {
                waveDrawable.getDrawable(i).mutate().setAlpha(0);
            }

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(250L * (layerCount - 1));
            // A zero-length int animator is the anchor that every layer animator is added to with
            // with, so they all start together.
            AnimatorSet.Builder builder = animatorSet.play(ValueAnimator.ofInt(0));
            for (int i = 1; i < layerCount; i++) {
                ObjectAnimator layerAnimator = ObjectAnimator.ofInt(waveDrawable.getDrawable(i), AnimatorUtils.DRAWABLE_ALPHA_PROPERTY, 0, 255);
                layerAnimator.setDuration(250L);
                // Start delays stagger the layers; with 4 layers, layers 1, 2 and 3 begin at 0,
                // 250 and 500 ms.
                layerAnimator.setStartDelay(250L * (i - 1));
                builder.with(layerAnimator);
            }
            // Restarts the waves until the animation is cancelled
            animatorSet.addListener(new CancellableAnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // Android calls onAnimationEnd after onAnimationCancel, so this flag stops the
                    // restart. Every layer, layer 0 included, is made fully opaque again.
                    cancelled = true;
                    for (int i = 0; i < layerCount; i++) {
                        waveDrawable.getDrawable(i).mutate().setAlpha(255);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!cancelled) {
                        // The restart checks views again, so the loop stops once the view has been
                        // destroyed.
                        animateWaves();
                    }
                }
            });
            // Kept so that resetViews can cancel the loop.
            views.animatorSet = animatorSet;
            animatorSet.start();
        }
    }

    // Shows only the root child at the given index
    public final void showChild(int index) {
        // Other children become INVISIBLE rather than GONE, so they keep their layout space and
        // positions.
        if (views != null) {
            for (int i = 0; i < views.root.getChildCount(); i++) {
                views.root.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Restores the alpha, translation and scale that the waiting and success animations change,
     * cancels the wave loop and stops the error drawable, so each state starts from untouched
     * values.
     */
    public final void resetViews() {
        if (views != null) {
            views.linkTitle.setAlpha(1f);
            views.pairingTextLink.setAlpha(1f);
            views.accountViewLink.setAlpha(1f);
            views.accountViewLink.setTranslationX(0f);
            views.accountViewLink.setTranslationY(0f);
            views.accountViewLink.setScaleX(1f);
            views.accountViewLink.setScaleY(1f);
            views.waves.setAlpha(1f);

            if (views.animatorSet != null) {
                // Cancelling fires the listener, which sets the wave layers back to full opacity.
                views.animatorSet.cancel();
                views.animatorSet = null;
            }
        }

        if (views != null) {
            views.confirm.setAlpha(1f);
            views.usernameSuccess.setAlpha(1f);
            views.accountValid.setAlpha(1f);
            views.successLayout.setAlpha(1f);
            views.pairingTextSuccess.setAlpha(1f);
        }

        if (views != null) {
            views.errorView.errorDrawable.stop();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(LayoutResources.settings_pairing_link_fragment, container, false);

        views = new Views();

        views.root = root.findViewById(ViewIds.root);
        views.linkTitle = root.findViewById(ViewIds.link_title);
        views.pairingTextLink = root.findViewById(ViewIds.pairing_text_link);
        views.accountViewLink = root.findViewById(ViewIds.account_view_link);

        views.waves = root.findViewById(ViewIds.waves);
        // The wave image is loaded as a LayerDrawable and set on the ImageView so that
        // animateWaves can reach its layers; the resource must inflate to a LayerDrawable or the
        // cast fails.
        views.waveDrawable = (LayerDrawable) ResourcesCompat.getDrawable(getResources(), DrawableIds.pairing_waves_level_list, null);
        views.waves.setImageDrawable(views.waveDrawable);

        views.confirm = root.findViewById(ViewIds.confirm);
        views.usernameSuccess = root.findViewById(ViewIds.username_success);
        views.accountView = root.findViewById(ViewIds.account_view);
        views.accountValid = root.findViewById(ViewIds.account_valid);
        views.successLayout = root.findViewById(ViewIds.tv);
        views.pairingTextSuccess = root.findViewById(ViewIds.pairing_text_success);
        // Confirm asks the presenter to route to close.
        views.confirm.setOnClickListener(v -> ((LinkPairingPresenter) delegate.presenter).navigate(router -> ((LinkPairingPresenter.LinkPairingRouter) router).close()));

        views.retry = root.findViewById(ViewIds.retry);
        views.errorView = root.findViewById(ViewIds.error_view);
        views.retry.setOnClickListener(new ClickDispatcher2(this, 18));

        // Starts on the waiting child until the presenter dispatches a state.
        showChild(0);

        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clearing views turns every later view call into a no-op.
        views = null;
    }

    public static final class Views {
        public FrameLayout root;
        public TextView linkTitle;
        public TextView pairingTextLink;
        public View accountViewLink;
        public ImageView waves;
        public LayerDrawable waveDrawable;
        public AnimatorSet animatorSet;

        public View confirm;
        public TextView usernameSuccess;
        public View accountView;
        public View accountValid;
        public View successLayout;
        public TextView pairingTextSuccess;

        public View retry;
        public ErrorHeadView errorView;
    }
}
