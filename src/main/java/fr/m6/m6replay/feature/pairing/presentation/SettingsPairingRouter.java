/*
 * Switches the settings pairing screen between its link, load, prompt and unlink steps. It does so
 * by replacing whatever sits in the R.id.fragment container of the injected host fragment's child
 * fragment manager, and it ends the flow by clearing the main activity's back stack. The
 * constructor injects mFragment from the given scope, so it must run before any route call. Each
 * route builds a fresh fragment and commits a replace without adding it to the back stack.
 */
package fr.m6.m6replay.feature.pairing.presentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.feature.pairing.presentation.link.SettingsPairingLinkFragment;
import fr.m6.m6replay.feature.pairing.presentation.load.SettingsPairingLoadFragment;
import fr.m6.m6replay.feature.pairing.presentation.prompt.SettingsPairingPromptFragment;
import fr.m6.m6replay.feature.pairing.presentation.unlink.SettingsPairingUnlinkFragment;

import hu.welnovik.android.rtlmost.R;

import javax.inject.Inject;

import toothpick.Scope;
import toothpick.Toothpick;

public class SettingsPairingRouter implements SettingsPairingPresenter.Router {

    @Inject
    public Fragment mFragment;

    public SettingsPairingRouter(Scope scope) {
        Toothpick.inject(this, scope);
    }

    @Override
    public void routeToLink(String linkCode) {
        // Using the child fragment manager keeps each step nested inside the host fragment rather
        // than the activity.
        FragmentManager fm = mFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment fragment = new SettingsPairingLinkFragment();
        Bundle args = new Bundle();
        // SettingsPairingLinkFragment reads ARG_LINK_CODE back when it creates its presenter, so
        // the key must match on both sides.
        args.putString("ARG_LINK_CODE", linkCode);
        fragment.setArguments(args);

        ft.replace(R.id.fragment, fragment, null);
        ft.commit();
    }

    @Override
    public void routeToLoad() {
        FragmentManager fm = mFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, new SettingsPairingLoadFragment(), null);
        ft.commit();
    }

    @Override
    public void routeToPrompt() {
        FragmentManager fm = mFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, new SettingsPairingPromptFragment(), null);
        ft.commit();
    }

    @Override
    public void routeToUnlink() {
        FragmentManager fm = mFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, new SettingsPairingUnlinkFragment(), null);
        ft.commit();
    }

    @Override
    public void close() {
        FragmentActivity activity = mFragment.getActivity();
        // When the host activity is not a MainActivity, close does nothing.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).clearBackStackUntil("BACK_STACK_STATE_HOME", false);
        }
    }

}
