/*
 * Carries out SsoPresenter's navigation by swapping child fragments in the host fragment's
 * container: the operator list, the login screen, and the success and failure screens, each given
 * the operator through its arguments. Closing goes through the activity's back handling, and the
 * home and pack destinations leave the flow through a deep link or the main activity's back stack.
 * The deep link creator is injected from the parent scope in the constructor, before any method
 * can use it.
 */
package fr.m6.m6replay.feature.sso.presentation;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fr.m6.m6replay.deeplink.CommonDeepLinkCreator;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelFragment;

import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.sso.SsoConfirmationFragment;

import fr.m6.m6replay.feature.sso.presentation.failure.SsoFailureFragment;

import fr.m6.m6replay.feature.sso.presentation.selection.SsoSelectionFragment;


import toothpick.Scope;
import toothpick.Toothpick;

public class SsoRouter implements SsoPresenter.Navigator {
    public Fragment fragment;
    /**
     * Filled by Toothpick.inject in the constructor.
     */
    @Inject
    public CommonDeepLinkCreator mDeepLinkCreator;

    public SsoRouter(Scope parentScope, Fragment fragment) {
        Toothpick.inject(this, parentScope);
        this.fragment = fragment;
    }

    @Override
    public final void showBytelLogin(Operator operator) {
        // Uses the host's child fragment manager, so these screens live inside the host's layout
        // and go away with it.
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment ssoLoginBytelFragment = new SsoLoginBytelFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("ARG_OPERATOR", operator);
        ssoLoginBytelFragment.setArguments(arguments);
        // Only the login screen is added to the back stack, so back from login returns to the
        // previous child screen instead of closing the host; the other screens replace it without
        // a back-stack entry.
        transaction.replace(ViewIds.fragment, ssoLoginBytelFragment, null)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public final void showPacks() {
        FragmentActivity activity = fragment.getActivity();
        // Only MainActivity handles the named home state; with any other activity, or none,
        // nothing happens.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).popBackStackState("BACK_STACK_STATE_HOME", false);
        }
    }

    @Override
    public final void closeAndOpenDeepLink() {
        // The flow closes first, then the home link opens with the fragment's context.
        close();
        DeepLinkHandler.open(fragment.getContext(), mDeepLinkCreator.createHomeLink());
    }

    /**
     * The selection's way to the contents: the same as closeAndOpenDeepLink.
     */
    @Override
    public final void navigateToContentsView() {
        closeAndOpenDeepLink();
    }

    @Override
    public final void close() {
        // Does nothing when the fragment is no longer attached to an activity.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void showOperators(List<Operator> operators) {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment ssoOperatorListFragment = new SsoSelectionFragment();
        Bundle arguments = new Bundle();
        // Copied into an ArrayList because Bundle stores parcelable lists only as ArrayList;
        // operators must not be null here.
        arguments.putParcelableArrayList("ARG_OPERATOR_LIST", new ArrayList<>(operators));
        ssoOperatorListFragment.setArguments(arguments);
        transaction.replace(ViewIds.fragment, ssoOperatorListFragment, null).commit();
    }

    @Override
    public final void onLoginSuccess(Operator operator) {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment ssoSuccessFragment = new SsoConfirmationFragment();
        Bundle arguments = new Bundle();
        // The success and failure screens read the operator under the same ARG_OPERATOR key as the
        // login screen.
        arguments.putParcelable("ARG_OPERATOR", operator);
        ssoSuccessFragment.setArguments(arguments);
        transaction.replace(ViewIds.fragment, ssoSuccessFragment, null).commit();
    }

    @Override
    public final void onLoginFailure(Operator operator) {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment ssoFailureFragment = new SsoFailureFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("ARG_OPERATOR", operator);
        ssoFailureFragment.setArguments(arguments);
        transaction.replace(ViewIds.fragment, ssoFailureFragment, null).commit();
    }

    @Override
    public final void closeFailure() {
        // Closing the failure screen closes the whole flow.
        close();
    }

    @Override
    public final void openFailureMoreInfo() {
        // More info on failure returns to the home state, just like showPacks.
        showPacks();
    }
}
