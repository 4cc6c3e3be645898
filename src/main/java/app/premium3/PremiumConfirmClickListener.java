/*
 * Handles a click on the premium confirmation screen, with the mode fixed at construction picking
 * the behavior. Mode 0 cancels out through quitWithCancel. Any other mode reads the view model's
 * current state and, if that state provides params, either quits or reloads with them.
 */
package app.premium3;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel;

public final class PremiumConfirmClickListener implements View.OnClickListener {
    public final PremiumConfirmationPresenter owner;

    public PremiumConfirmClickListener(PremiumConfirmationPresenter owner, int mode) {
        this.__mode = mode;
        this.owner = owner;
    }

    /**
     * Only 0 is distinguished; every other value takes the default branch.
     */
    public final int __mode;

    @Override
    public final void onClick(View view) {
        switch (__mode) {
            case 0: {

                PremiumConfirmationPresenter presenter = this.owner;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewModel().quitWithCancel();
                break;
            }
            default: {

                PremiumConfirmationPresenter presenter = this.owner;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                PremiumConfirmationViewModel viewModel = presenter.getViewModel();
                Object value = viewModel.getState().getValue();
                // A state without params, or no state yet, makes the click do nothing.
                if (!(value instanceof PremiumConfirmationViewModel.ParamsProvider)) {
                    value = null;
                }
                PremiumConfirmationViewModel.ParamsProvider it = (PremiumConfirmationViewModel.ParamsProvider) value;
                if (it == null) {
                    return;
                }
                // Only an Error that cannot be retried ends the screen; a retryable Error or any
                // other params-carrying state is refreshed with its own params.
                if (it instanceof PremiumConfirmationViewModel.State.Error && !((PremiumConfirmationViewModel.State.Error) it).getCanRetry()) {
                    viewModel.quit();
                } else {
                    viewModel.refresh(it.getParams());
                }
            }
        }
    }
}
