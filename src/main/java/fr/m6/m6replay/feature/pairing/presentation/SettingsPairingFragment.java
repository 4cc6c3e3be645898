/*
 * Settings screen for TV pairing. It hosts the child pairing fragments, passes their loading calls
 * up to a LoadingHost parent, and creates its presenter and navigator. The presenter gets a scope
 * and an optional link code, and the navigator, made in createTracker, swaps the children in
 * place.
 */
package fr.m6.m6replay.feature.pairing.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.resources4.LayoutResources;

import com.obnomex.utils.toothpick.ScopeExt;

import fr.m6.m6replay.fragment.BaseTrackingFragment;

import mvp.Presenter;

import settingsui.LoadingHost;
import settingsui.Titled;

import tracking.Tracker;

/**
 * Settings pairing fragment.
 */
public class SettingsPairingFragment extends BaseTrackingFragment implements SettingsPairingPresenter.View, Titled {

    @Override
    public final void showLoading() {
        Fragment parent = getParentFragment();
        if (parent instanceof LoadingHost) {
            ((LoadingHost) parent).showLoading();
        }
    }

    @Override
    public final void hideLoading() {
        Fragment parent = getParentFragment();
        if (parent instanceof LoadingHost) {
            ((LoadingHost) parent).hideLoading();
        }
    }

    /**
     * The layout is inflated with attachToRoot set to false, because the fragment system attaches
     * the returned view itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(LayoutResources.settings_pairing_fragment, container, false);
    }

    @Override
    public final Presenter createPresenter() {
        // The arguments bundle must be set, or getString is called on null. A missing
        // ARG_LINK_CODE gives null, and the presenter then shows the intro.
        return new SettingsPairingPresenter(ScopeExt.openFragmentScope(this).getRootScope(), getArguments().getString("ARG_LINK_CODE"));
    }

    @Override
    public final String getTitle() {
        return "sync-tv";
    }

    @Override
    public final Tracker createTracker() {
        return new SettingsPairingNavigator(this);
    }
}
