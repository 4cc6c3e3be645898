package listeners;

import fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelPresenter;

import io.reactivex.functions.Consumer;

import ssologin.SsoLoginEventHandler;

/**
 * A passed SSO receipt check: the presenter's navigator is told the login succeeded (the event
 * handler's index 0). Written from SsoLoginBytelFragment's call; the consumed value is ignored.
 */
public final class SsoLoginSuccessConsumer implements Consumer<Object> {
    public final SsoLoginBytelPresenter presenter;
    public final int index;

    public SsoLoginSuccessConsumer(SsoLoginBytelPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void accept(Object value) {
        presenter.navigate(new SsoLoginEventHandler(presenter, 0));
    }
}
