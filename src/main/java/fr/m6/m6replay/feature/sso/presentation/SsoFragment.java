/*
 * Hosts the operator sign-in flow. It keeps the requested operator code in its arguments, creates
 * the SsoPresenter that picks the first screen, and creates the SsoRouter that swaps child
 * fragments into its layout. Loading requests are passed up to a parent fragment that is a
 * LoadingHost.
 */
package fr.m6.m6replay.feature.sso.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.ListenerBroadcaster;

import com.obnomex.utils.toothpick.ScopeExt;

import fr.m6.m6replay.fragment.BaseTrackingFragment;

import settingsui.LoadingHost;

import app.resources4.LayoutResources;

import mvp.Presenter;

import tracking.Tracker;

import toothpick.Scope;

public class SsoFragment extends BaseTrackingFragment implements SsoPresenter.View {

    /**
     * The code is read back in createPresenter, so the fragment must be built here for the
     * presenter to receive it; a null or empty code makes the presenter show the operator list.
     */
    public static SsoFragment newInstance(String operatorCode) {
        SsoFragment fragment = new SsoFragment();
        Bundle args = new Bundle();
        args.putString("ARG_OPERATOR_CODE", operatorCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Sync tracking starts each time the view is created, before the layout is inflated.
        ListenerBroadcaster.INSTANCE.trackSyncStart();

        return inflater.inflate(LayoutResources.sso_fragment, container, false);
    }

    @Override
    public final void showLoading() {
        // Without a LoadingHost parent the call does nothing; hideLoading follows the same rule.
        if (getParentFragment() instanceof LoadingHost) {
            ((LoadingHost) getParentFragment()).showLoading();
        }
    }

    @Override
    public final void hideLoading() {
        if (getParentFragment() instanceof LoadingHost) {
            ((LoadingHost) getParentFragment()).hideLoading();
        }
    }

    @Override
    public final Presenter createPresenter() {
        Scope scope = ScopeExt.openFragmentScope(this);
        return new SsoPresenter(scope.getRootScope(), getArguments().getString("ARG_OPERATOR_CODE"));
    }

    @Override
    public final Tracker createTracker() {
        return new SsoRouter(ScopeExt.openFragmentScope(this), this);
    }
}
