package app.settings.pairing;

import app.presentation.BasePresenter;

import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.feature.sso.presentation.SsoPresenter;

import tracking.Tracker;

/** Cases of the merged class PresenterAction whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class PresenterActionOthers implements BasePresenter.NavigatorAction {
    public final int actionId;
    public final Object target;

    public PresenterActionOthers(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void apply(Tracker navigator) {
        switch (this.actionId) {
            default:
                Operator operator = (Operator) this.target;
                SsoPresenter.Navigator navigator2 = (SsoPresenter.Navigator) navigator;
                int i = SsoPresenter.DEFAULT_INDEX;
                navigator2.showBytelLogin(operator);
                return;
        }
    }
}
