/*
 * View command with two branches chosen by id. Id 0 passes the target, as a list of pack paths, to
 * SsoOperatorView.showSubscriptionPacks. Every other id treats the target as a URL and loads it in
 * a SsoLoginBytelPresenter view. The target and the view must match the id, or the casts throw.
 */
package app.sso;

import fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelPresenter;

import java.util.List;

import mvp.BaseView;
import mvp.ViewCommand;

public final class SsoLoginAction implements ViewCommand {
    public final int actionId;
    public final Object target;

    public SsoLoginAction(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void perform(BaseView baseView) {
        switch (this.actionId) {
            case 0:
                List packUrlList = (List) this.target;
                ((SsoOperatorPresenter.SsoOperatorView) baseView).showSubscriptionPacks(packUrlList);
                return;
            default:
                String url = (String) this.target;
                SsoLoginBytelPresenter.View view2 = (SsoLoginBytelPresenter.View) baseView;
                int i2 = SsoLoginBytelPresenter.DEFAULT_VALUE;
                view2.loadUrl(url);
                return;
        }
    }
}
