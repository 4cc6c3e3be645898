/*
 * Defers a login refresh: when run, it calls refreshLogin on the fragment held by the given host.
 */
package fr.m6.m6replay.fragment.account;

public final class LoginRefreshRunnable implements Runnable {
    public final LoginFragment.LoginHost owner;

    public LoginRefreshRunnable(LoginFragment.LoginHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.refreshLogin();
    }
}
