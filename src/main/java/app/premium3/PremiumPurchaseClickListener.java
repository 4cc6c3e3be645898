/*
 * Handles a click on the premium confirmation screen by the mode fixed at construction: mode 0
 * follows the not-connected state's secondary action, and any other mode cancels out through
 * quitWithCancel.
 */
package app.premium3;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel;

public final class PremiumPurchaseClickListener implements View.OnClickListener {
    public final PremiumConfirmationPresenter owner;

    public PremiumPurchaseClickListener(PremiumConfirmationPresenter owner, int mode) {
        this.__mode = mode;
        this.owner = owner;
    }

    /**
     * Only 0 is distinguished; every other value cancels.
     */
    public final int __mode;

    @Override
    public final void onClick(View view) {
        switch (__mode) {
            case 0: {


                PremiumConfirmationPresenter presenter = this.owner;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                PremiumConfirmationViewModel viewModel = presenter.getViewModel();
                Object value = viewModel.getState().getValue();
                // Outside the NotConnected state, or before any state is set, the click does
                // nothing.
                if (!(value instanceof PremiumConfirmationViewModel.State.NotConnected)) {
                    value = null;
                }
                PremiumConfirmationViewModel.State.NotConnected it = (PremiumConfirmationViewModel.State.NotConnected) value;
                if (it == null) {
                    return;
                }
                // The state itself is passed along with the secondary button's navigation target.
                viewModel.navigate(it.getSecondaryActionButton().getNavigation(), it);
                break;
            }
            default: {


                PremiumConfirmationPresenter presenter = this.owner;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewModel().quitWithCancel();
            }
        }
    }
}
