/*
 * Navigator action for id 0 that casts the navigator to SsoOperatorNavigator and calls close.
 * Other ids do nothing.
 */
package app.sso;

import app.presentation.BasePresenter;

import tracking.Tracker;

public final class SsoNavigationAction implements BasePresenter.NavigatorAction {
    public final int actionId;
    /**
     * CLOSE carries no target, so this one instance can be dispatched as often as needed.
     */
    public static final SsoNavigationAction CLOSE = new SsoNavigationAction(0);

    public SsoNavigationAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void apply(Tracker navigator) {
        switch (this.actionId) {
            case 0:
                ((SsoOperatorPresenter.SsoOperatorNavigator) navigator).close();
                return;
        }
    }
}
