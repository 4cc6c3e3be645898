package app.sso;

import app.presentation.BasePresenter;

import subscription.SubscriptionPacksPresenter;

import tracking.Tracker;

import ssoflow.SsoContinuePresenter;

/** Cases of the merged class SsoNavigationAction whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class SsoNavigationActionOthers implements BasePresenter.NavigatorAction {
    public final int actionId;
    public static final SsoNavigationActionOthers DISMISS = new SsoNavigationActionOthers(2);
    public static final SsoNavigationActionOthers CONTINUE = new SsoNavigationActionOthers(1);

    public SsoNavigationActionOthers(int i) {
        this.actionId = i;
    }

    @Override
    public final void apply(Tracker navigator) {
        switch (this.actionId) {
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
