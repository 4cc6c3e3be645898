/*
 * Base for screens inside the sign-in flow that sends their loading indicator to an enclosing
 * SsoFragment, which in turn forwards it to its own LoadingHost parent. When the parent is not an
 * SsoFragment, showLoading and hideLoading do nothing.
 */
package fr.m6.m6replay.feature.sso.presentation;

import androidx.fragment.app.Fragment;

import fr.m6.m6replay.fragment.BaseTrackingFragment;

import app.loading.LoadingView;

import mvp.BaseView;

import tracking.Tracker;

import app.presentation.BasePresenter;

public abstract class SsoLoadingFragment<P extends BasePresenter<V, R>, V extends BaseView, R extends Tracker> extends BaseTrackingFragment implements LoadingView {

    @Override
    public final void showLoading() {
        Fragment parentFragment = getParentFragment();
        SsoFragment ssoFragment = null;
        // The instanceof test also rules out a null parent.
        if (parentFragment instanceof SsoFragment) {
            ssoFragment = ((SsoFragment) parentFragment);
        }
        if (ssoFragment != null) {
            ssoFragment.showLoading();
        }

    }

    @Override
    public final void hideLoading() {
        Fragment parentFragment = getParentFragment();
        SsoFragment ssoFragment = null;
        if (parentFragment instanceof SsoFragment) {
            ssoFragment = ((SsoFragment) parentFragment);
        }
        if (ssoFragment != null) {
            ssoFragment.hideLoading();
        }
    }
}
