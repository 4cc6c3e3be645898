/*
 * Reacts to an emitted value, which it ignores, by driving the login presenter. With index 0 it
 * first sets the view to the ERROR state and then calls onRetry; with any other index it calls
 * onRetry alone.
 */
package ssologin;

import fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelPresenter;

import io.reactivex.functions.Consumer;

import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.ViewState;

public final class SsoLoginErrorConsumer implements Consumer {
    public final SsoLoginBytelPresenter presenter;
    public final int index;

    public SsoLoginErrorConsumer(SsoLoginBytelPresenter ssoLoginBytelPresenter, int index) {
        this.index = index;
        this.presenter = ssoLoginBytelPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                SsoLoginBytelPresenter presenter = this.presenter;
                presenter.setViewState(ViewState.ERROR);
                presenter.onRetry();
                return;
            default:
                this.presenter.onRetry();
                return;
        }
    }
}
