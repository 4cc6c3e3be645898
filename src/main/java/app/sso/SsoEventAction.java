/*
 * View command for id 0 that takes the target as the SsoOperatorPresenter and shows its operator's
 * logo, passing getLogoPath the argument true. Other ids do nothing, and the view must implement
 * SsoOperatorView.
 */
package app.sso;

import mvp.BaseView;
import mvp.ViewCommand;

public final class SsoEventAction implements ViewCommand {
    public final int actionId;
    public final Object target;

    public SsoEventAction(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void perform(BaseView baseView) {
        switch (this.actionId) {
            case 0:
                SsoOperatorPresenter presenter = (SsoOperatorPresenter) this.target;
                ((SsoOperatorPresenter.SsoOperatorView) baseView).showOperatorLogo(presenter.operator.getLogoPath(true));
                return;
        }
    }
}
