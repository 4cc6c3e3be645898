/*
 * Shows and hides the player's side views at once, with no animation. After the base class runs,
 * it sizes the view, clears translations, sets visibility and reports the change. State is read
 * back from the view's visibility, so a side with no view always counts as hidden.
 */
package com.obnomex.feature.player.presentation.animation.sideview;

import android.view.View;

import fr.m6.m6replay.media.anim.sideview.BaseSideViewPresenter;

import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;

import javax.inject.Inject;

import playerlayout.DefaultPlayerLayout;

public class NoAnimationSideViewPresenter extends BaseSideViewPresenter {
    @Inject
    public NoAnimationSideViewPresenter() { }

    @Override
    public final void showSideView(SideViewPresenter.Side side, int width, boolean duringScreenRotation) {
        super.showSideView(side, width, duringScreenRotation);

        View view = getSideView(side);
        if(view != null) {
            // For the right side the given value sets the view's width, and for the bottom side it
            // sets the view's height; any other side keeps its layout size.
            switch (side) {
                case RIGHT:
                    view.getLayoutParams().width = width;
                    break;
                case BOTTOM:
                    view.getLayoutParams().height = width;
                    break;
            }

            // Translations are zeroed before the view is shown, so the side view and the player
            // view sit at their laid-out positions.
            resetTranslations(view);
            view.setVisibility(View.VISIBLE);
            notifySideViewVisibility(side, true);
        }
    }

    @Override
    public final void hideSideView(SideViewPresenter.Side side, boolean duringScreenRotation) {
        super.hideSideView(side, duringScreenRotation);

        View view = getSideView(side);
        if(view != null) {
            resetTranslations(view);
            view.setVisibility(View.GONE);
            notifySideViewVisibility(side, false);
        }
    }

    @Override
    public final SideViewPresenter.SideViewState getSideViewState(SideViewPresenter.Side side) {
        View view = getSideView(side);
        if(view != null) {
            return view.getVisibility() == View.VISIBLE ? SideViewPresenter.SideViewState.SHOWN : SideViewPresenter.SideViewState.HIDDEN;
        } else {
            return SideViewPresenter.SideViewState.HIDDEN;
        }
    }

    // Translations are only reset while a player layout is attached.
    private void resetTranslations(View view) {
        // Both the player view and the side view stay untranslated when no layout is attached. The
        // cast expects a DefaultPlayerLayout; any other layout type throws ClassCastException.
        if (playerLayout != null) {
            ((DefaultPlayerLayout) playerLayout).playerView.setTranslationY(0.0F);
            ((DefaultPlayerLayout) playerLayout).playerView.setTranslationX(0.0F);
            view.setTranslationY(0.0F);
            view.setTranslationX(0.0F);
        }
    }
}
