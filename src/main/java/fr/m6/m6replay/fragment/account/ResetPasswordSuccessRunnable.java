/*
 * Runs after a successful reset: if the fragment's views still exist, it copies the typed email
 * into the success text and switches the view switcher to its child at index 1; otherwise it does
 * nothing.
 */
package fr.m6.m6replay.fragment.account;

public final class ResetPasswordSuccessRunnable implements Runnable {
    public final ResetPasswordFragment.ResetPasswordCallbacks fragment;

    public ResetPasswordSuccessRunnable(ResetPasswordFragment.ResetPasswordCallbacks fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.fragment.views != null) {
            fragment.fragment.views.successEmail.setText(fragment.fragment.views != null
                    ? fragment.fragment.views.emailField.getText().toString()
                    : null);
            fragment.fragment.views.viewSwitcher.setDisplayedChild(1);
        }
    }
}
