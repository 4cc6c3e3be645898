/*
 * Moves the pairing settings screen between its child screens by replacing whatever fills the
 * ViewIds.fragment container in the fragment's child fragment manager. Each show or navigate
 * method creates a new child, replaces the current one with no tag and no back stack entry, and
 * commits, so the old child is dropped rather than kept for back navigation. close works on the
 * host activity's back stack instead.
 */
package fr.m6.m6replay.feature.pairing.presentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.pairing.UnlinkBoxesFragment;
import app.resources4.ViewIds;
import app.settings.pairing.PairingLoadingFragment;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptFragment;

import pairing.link.PairingLinkFragment;

/**
 * Settings pairing navigator.
 */
public final class SettingsPairingNavigator implements SettingsPairingPresenter.Navigator {

    public Fragment mFragment;

    public SettingsPairingNavigator(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public final void showIntro() {
        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commit is asynchronous, so the new child appears only when the manager runs its pending
        // transactions.
        transaction.replace(ViewIds.fragment, new PairingLoadingFragment(), null);
        transaction.commit();
    }

    @Override
    public final void navigateToNext() {
        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ViewIds.fragment, new PairingPromptFragment(), null);
        transaction.commit();
    }

    @Override
    public final void showBoxes() {
        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ViewIds.fragment, new UnlinkBoxesFragment(), null);
        transaction.commit();
    }

    /**
     * Returns the host activity to the BACK_STACK_STATE_HOME state (as MainActivity's
     * popBackStackState does); does nothing when its back stack is empty.
     */
    @Override
    public final void close() {
        FragmentActivity activity = mFragment.getActivity();
        if (activity != null && activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Flag 0 pops every entry above the one named BACK_STACK_STATE_HOME but keeps that
            // entry, so it ends up on top.
            activity.getSupportFragmentManager().popBackStackImmediate("BACK_STACK_STATE_HOME", 0);
        }
    }

    @Override
    public final void showCode(String linkCode) {
        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new PairingLinkFragment();
        Bundle args = new Bundle();
        // This is the same key string that SettingsPairingFragment reads, but here it goes to the
        // new PairingLinkFragment.
        args.putString("ARG_LINK_CODE", linkCode);
        fragment.setArguments(args);
        transaction.replace(ViewIds.fragment, fragment, null);
        transaction.commit();
    }
}
