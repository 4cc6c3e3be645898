/*
 * Defers a token registration: when run, it passes the host's owner and the stored result's
 * registration token to the fragment's registerWithToken with the flag set to false, while
 * LoginTokenRunnable passes true.
 */
package fr.m6.m6replay.fragment.account;

import account2.ApiResult;

public final class RegisterTokenRunnable implements Runnable {
    public final RegisterFragment.RegisterHost owner;
    public final ApiResult token;

    public RegisterTokenRunnable(RegisterFragment.RegisterHost owner, ApiResult token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final void run() {
        owner.fragment.registerWithToken(owner.owner, token.getRegToken(), false);
    }
}
