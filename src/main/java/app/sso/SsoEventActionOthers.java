package app.sso;

import subscription.SubscriptionPacksPresenter;

import java.util.List;

import mvp.BaseView;
import mvp.ViewCommand;

/** Cases of the merged class SsoEventAction whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class SsoEventActionOthers implements ViewCommand {
    public final int actionId;
    public final Object target;

    public SsoEventActionOthers(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void perform(BaseView baseView) {
        switch (this.actionId) {
            default:
                // The target must be a List for every id other than 0, or the cast throws.
                List packUrlList = (List) this.target;
                SubscriptionPacksPresenter.View view2 = (SubscriptionPacksPresenter.View) baseView;
                int i2 = SubscriptionPacksPresenter.DEFAULT_VALUE;
                view2.showSubscriptionPacks(packUrlList);
                return;
        }
    }
}
