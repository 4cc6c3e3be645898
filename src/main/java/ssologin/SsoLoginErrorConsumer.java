package ssologin;

import fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelPresenter;

import io.reactivex.functions.Consumer;

import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.ViewState;

/**
 * The consumed value is ignored; only the index decides whether the view is switched to ERROR
 * before retrying.
 */
public final class SsoLoginErrorConsumer implements Consumer {
    public final SsoLoginBytelPresenter presenter;
    public final int index;

    public SsoLoginErrorConsumer(SsoLoginBytelPresenter ssoLoginBytelPresenter, int i) {
        this.index = i;
        this.presenter = ssoLoginBytelPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                SsoLoginBytelPresenter presenter = this.presenter;
                int defaultValue = SsoLoginBytelPresenter.DEFAULT_VALUE;
                // Set ahead of onRetry, so any state change made inside onRetry comes after this
                // one.
                presenter.setViewState(ViewState.ERROR);
                presenter.onRetry();
                return;
            default:
                SsoLoginBytelPresenter presenter2 = this.presenter;
                int defaultValue2 = SsoLoginBytelPresenter.DEFAULT_VALUE;
                presenter2.onRetry();
                return;
        }
    }
}
