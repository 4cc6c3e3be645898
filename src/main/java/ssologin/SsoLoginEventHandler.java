/*
 * Performs one navigation step for the login presenter. apply receives a Tracker, treats it as the
 * presenter's Navigator, and passes the presenter's operator field to the success or failure
 * callback chosen by the index.
 */
package ssologin;

import fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelPresenter;

import app.presentation.BasePresenter;

import tracking.Tracker;

// Index 0 reports a successful login to the view, any other index a failed one.
public final class SsoLoginEventHandler implements BasePresenter.NavigatorAction {
    public final SsoLoginBytelPresenter presenter;
    public final int index;

    public SsoLoginEventHandler(SsoLoginBytelPresenter ssoLoginBytelPresenter, int index) {
        this.index = index;
        this.presenter = ssoLoginBytelPresenter;
    }

    @Override
    public final void apply(Tracker navigation) {
        switch (this.index) {
            case 0:
                // The cast throws ClassCastException if the Tracker given is not a Navigator. The
                // operator is read when apply runs, not when this handler is built, so a later
                // change to it is seen here.
                SsoLoginBytelPresenter.Navigator nav = (SsoLoginBytelPresenter.Navigator) navigation;
                nav.onLoginSuccess(this.presenter.operator);
                return;
            default:
                SsoLoginBytelPresenter.Navigator nav2 = (SsoLoginBytelPresenter.Navigator) navigation;
                nav2.onLoginFailure(this.presenter.operator);
                return;
        }
    }
}
