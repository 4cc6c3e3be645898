/*
 * Defers a token login: when run, it passes the host's owner and the registration token from the
 * stored ApiResult to the fragment's loginWithToken, with the flag set to true.
 */
package fr.m6.m6replay.fragment.account;

import account2.ApiResult;

public final class LoginTokenRunnable implements Runnable {
    public final LoginFragment.LoginHost owner;
    public final ApiResult token;

    public LoginTokenRunnable(LoginFragment.LoginHost owner, ApiResult token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final void run() {
        owner.fragment.loginWithToken(owner.owner, token.getRegToken(), true);
    }
}
