package app.sso;

import app.presentation.BasePresenter;

import subscription.SubscriptionPacksPresenter;

import tracking.Tracker;

import ssoflow.SsoContinuePresenter;

public final class SsoNavigationAction implements BasePresenter.NavigatorAction {
    public final int actionId;
    /**
     * Ids don't follow field order: CLOSE is 0, CONTINUE is 1 and DISMISS is 2.
     */
    public static final SsoNavigationAction CLOSE = new SsoNavigationAction(0);
    public static final SsoNavigationAction DISMISS = new SsoNavigationAction(2);
    public static final SsoNavigationAction CONTINUE = new SsoNavigationAction(1);

    public SsoNavigationAction(int i) {
        this.actionId = i;
    }

    @Override
    public final void apply(Tracker navigator) {
        switch (this.actionId) {
            case 0:
                ((SsoOperatorPresenter.SsoOperatorNavigator) navigator).close();
                return;
            case 1:
                ((SsoContinuePresenter.Navigator) navigator).proceed();
                return;
            // Every id other than 0 and 1 closes through the SubscriptionPacksPresenter navigator,
            // so DISMISS needs that navigator type.
            default:
                ((SubscriptionPacksPresenter.Navigator) navigator).close();
                return;
        }
    }
}
