/*
 * Defers a registration refresh: when run, it calls refreshRegister on the fragment held by the
 * given host.
 */
package fr.m6.m6replay.fragment.account;

public final class RegisterRefreshRunnable implements Runnable {
    public final RegisterFragment.RegisterHost owner;

    public RegisterRefreshRunnable(RegisterFragment.RegisterHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.refreshRegister();
    }
}
