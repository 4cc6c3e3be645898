/*
 * Shows and hides the side containers at once by sizing them directly and toggling their
 * visibility, notifying listeners after each change. getState reads visibility only, so it reports
 * SHOWN or HIDDEN and never a transitional state.
 */
package fr.m6.m6replay.media.anim.sideview;

import android.view.View;

import fr.m6.m6replay.media.MediaFragment;

import javax.inject.Inject;

/**
 * {@link SideViewPresenter} implementation showing and hiding side views without animation.
 */
public class NoAnimationSideViewPresenter extends BaseSideViewPresenter {

    public final void resetTransform(View container) {
        if (host != null) {
            // Requires the host to be MediaFragment.MediaFragmentViews; zeroing the translations
            // of the content view and the container keeps an earlier offset from shifting them.
            View view = ((MediaFragment.MediaFragmentViews) host).content;
            // Reset animation properties for content view & container
            view.setTranslationY(0);
            view.setTranslationX(0);
            container.setTranslationY(0);
            container.setTranslationX(0);
        }
    }

    @Override
    public final SideViewState getState(Side side) {
        View container = getContainer(side);
        return container != null && container.getVisibility() == View.VISIBLE
                ? SideViewState.SHOWN
                : SideViewState.HIDDEN;
    }

    @Override
    public final void setSize(Side side, int offset, boolean playIfNeeded) {
        // The base call records the size while detached; with no container nothing below runs.
        super.setSize(side, offset, playIfNeeded);
        // Show container
        View container = getContainer(side);
        if (container != null) {
            // First set size
            switch (side) {
                case RIGHT:
                    // The offset becomes the width for RIGHT and the height for BOTTOM, so a
                    // WRAP_CONTENT offset lets the container size itself to its child.
                    container.getLayoutParams().width = offset;
                    break;
                case BOTTOM:
                    container.getLayoutParams().height = offset;
                    break;
            }
            resetTransform(container);
            container.setVisibility(View.VISIBLE);

            notifyVisibilityChanged(side, true);
        }
    }

    @Override
    public final void setVisible(Side side, boolean autoplay) {
        super.setVisible(side, autoplay);
        // Hide container
        View container = getContainer(side);
        if (container != null) {
            resetTransform(container);
            // Hides the container with GONE whatever the autoplay argument, then reports it as
            // hidden.
            container.setVisibility(View.GONE);
            notifyVisibilityChanged(side, false);
        }
    }

    @Inject
    public NoAnimationSideViewPresenter() {
    }
}
