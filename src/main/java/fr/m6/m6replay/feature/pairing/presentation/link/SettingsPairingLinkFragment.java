/*
 * Shows the link step of settings pairing. A presenter built from the root scope and the
 * ARG_LINK_CODE argument drives the view, which offers confirm and retry buttons, a looping wave
 * animation and a root FrameLayout whose children are shown one at a time. onCreateView fills
 * mHolder and onDestroyView clears it, and the public methods check mHolder, so they do nothing
 * outside that window. Routing goes to the parent router.
 */
package fr.m6.m6replay.feature.pairing.presentation.link;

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

import androidx.core.content.res.ResourcesCompat;

import fr.m6.m6replay.R$style;
import fr.m6.m6replay.common.inject.ScopeExtKt;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.animation.SimpleAnimatorListener;
import tracking.Tracker;
import fr.m6.m6replay.feature.pairing.presentation.BasePairingFragment;
import fr.m6.m6replay.util.AnimatorUtils;
import fr.m6.m6replay.widget.ErrorHeadView;


import net.grandcentrix.thirtyinch.TiPresenter;

/**
 * UI component displaying things needed for the pairing to occur.
 */
public class SettingsPairingLinkFragment extends BasePairingFragment implements SettingsPairingLinkPresenter.View {

    /**
     * Null before onCreateView and after onDestroyView.
     */
    public Holder mHolder;

    @Override
    public TiPresenter providePresenter() {
        // Expects arguments carrying ARG_LINK_CODE, as SettingsPairingRouter.routeToLink supplies
        // them.
        Bundle args = getArguments();
        return new SettingsPairingLinkPresenter(ScopeExtKt.getScope(this).getRootScope(), args.getString("ARG_LINK_CODE"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass result is discarded, and this fragment's own inflated layout becomes its
        // view.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.settings_pairing_link_fragment, container, false);

        mHolder = new Holder();
        mHolder.root = view.findViewById(R.id.root);
        mHolder.linkTitle = view.findViewById(R.id.link_title);
        mHolder.pairingTextLink = view.findViewById(R.id.pairing_text_link);
        mHolder.accountViewLink = view.findViewById(R.id.account_view_link);
        mHolder.wavesView = view.findViewById(R.id.waves);
        // The same LayerDrawable instance is set on wavesView and later animated by
        // startAnimation, so the animation shows on screen.
        mHolder.wavesDrawable = (LayerDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.pairing_waves_level_list, null);
        mHolder.wavesView.setImageDrawable(mHolder.wavesDrawable);
        mHolder.confirmView = view.findViewById(R.id.confirm);
        mHolder.userNameSuccess = view.findViewById(R.id.username_success);
        mHolder.accountViewSuccess = view.findViewById(R.id.account_view);
        mHolder.accountCheckMark = view.findViewById(R.id.account_valid);
        mHolder.tv = view.findViewById(R.id.tv);
        mHolder.pairingTextSuccess = view.findViewById(R.id.pairing_text_success);
        // Taps are ignored while no presenter is attached.
        mHolder.confirmView.setOnClickListener(clickedView -> {
            SettingsPairingLinkPresenter presenter = (SettingsPairingLinkPresenter) getPresenter();
            if (presenter != null) {
                presenter.confirmLink();
            }
        });

        mHolder.retryView = view.findViewById(R.id.retry);
        mHolder.errorLogoView = view.findViewById(R.id.error_view);
        mHolder.retryView.setOnClickListener(clickedView -> {
            SettingsPairingLinkPresenter presenter = (SettingsPairingLinkPresenter) getPresenter();
            if (presenter != null) {
                presenter.retry();
            }
        });

        // Starts with only the root's first child visible.
        setDisplayedChild(0);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHolder = null;
    }

    @Override
    public Tracker provideRouter() {
        return getParentRouter();
    }

    /**
     * Hides every layer but the first, then fades layers in one after another and restarts when
     * finished. With 4 layers, layers 1 to 3 start at alpha 0. Layer 1 fades in over 0–250 ms,
     * layer 2 over 250–500 ms and layer 3 over 500–750 ms, and the set then ends and starts again,
     * hiding them anew.
     */
    public final void startAnimation() {
        if (mHolder != null) {
            LayerDrawable layers = mHolder.wavesDrawable;

            int nbLayers = layers.getNumberOfLayers();
            // Set all layers except first to 0 alpha
            for (int i = 1; i < nbLayers; i++) {
                // mutate gives this drawable its own state, so the alpha change does not leak to
                // other users of the same resource.
                layers.getDrawable(i).mutate().setAlpha(0);
            }

            AnimatorSet animatorSet = new AnimatorSet();
            // This animator changes nothing visible. Its duration of 250 ms per extra layer pins
            // the set's length to cover the last fade.
            AnimatorSet.Builder builder = animatorSet.play(ValueAnimator.ofInt(0).setDuration(250L * (nbLayers - 1)));

            // Prepare fading animations
            for (int i = 1; i < nbLayers; i++) {
                Animator animator = ObjectAnimator.ofInt(layers.getDrawable(i), AnimatorUtils.DRAWABLE_ALPHA_PROPERTY, 0, 255);
                animator.setDuration(250);
                animator.setStartDelay(250L * (i - 1));
                builder.with(animator);
            }

            animatorSet.addListener(new SimpleAnimatorListener() {

                // Android also calls onAnimationEnd after a cancel, and this flag keeps a
                // cancelled loop from restarting.
                private boolean canceled = false;

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;

                    // Reset alpha
                    for (int i = 0; i < nbLayers; i++) {
                        // Layer 0 is included, so every layer is fully opaque and the waves show
                        // as a static image after cancelling.
                        layers.getDrawable(i).mutate().setAlpha(255);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!canceled) {
                        // Restart animation
                        startAnimation();
                    }
                }
            });
            // Kept so resetScreens can cancel the loop.
            mHolder.wavesAnimator = animatorSet;
            animatorSet.start();
        }
    }

    /**
     * Returns the link, success and error views to full opacity and the account view to its
     * untransformed position and scale. It also stops the wave loop and the error head drawable.
     */
    public final void resetScreens() {
        if (mHolder != null) {
            mHolder.linkTitle.setAlpha(1);
            mHolder.pairingTextLink.setAlpha(1);
            mHolder.accountViewLink.setAlpha(1);
            mHolder.accountViewLink.setTranslationX(0);
            mHolder.accountViewLink.setTranslationY(0);
            mHolder.accountViewLink.setScaleX(1);
            mHolder.accountViewLink.setScaleY(1);
            mHolder.wavesView.setAlpha(1);

            if (mHolder.wavesAnimator != null) {
                // Cancelling runs the listener's cancel path, which restores layer alpha and
                // prevents the restart.
                mHolder.wavesAnimator.cancel();
                mHolder.wavesAnimator = null;
            }
        }

        if (mHolder != null) {
            mHolder.confirmView.setAlpha(1);
            mHolder.userNameSuccess.setAlpha(1);
            mHolder.accountCheckMark.setAlpha(1);
            mHolder.tv.setAlpha(1);
            mHolder.pairingTextSuccess.setAlpha(1);
        }

        if (mHolder != null) {
            mHolder.errorLogoView.mErrorHeadDrawable.stop();
        }
    }

    /**
     * Makes child number child visible and the others INVISIBLE, so they keep their layout space.
     * With three children, 1 shows only the second, and an index out of range such as -1 or 3
     * hides all of them.
     */
    public final void setDisplayedChild(int child) {
        if (mHolder != null) {
            for (int i = 0; i < mHolder.root.getChildCount(); i++) {
                mHolder.root.getChildAt(i).setVisibility(i == child ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public static class Holder {
        public FrameLayout root;
        public TextView linkTitle;
        public TextView pairingTextLink;
        public View accountViewLink;
        public ImageView wavesView;
        public LayerDrawable wavesDrawable;
        public Animator wavesAnimator;
        public View confirmView;
        public TextView userNameSuccess;
        public View accountViewSuccess;
        public View accountCheckMark;
        public View tv;
        public TextView pairingTextSuccess;

        public View retryView;
        public ErrorHeadView errorLogoView;
    }
}
