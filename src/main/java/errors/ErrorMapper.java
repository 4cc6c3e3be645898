/*
 * Maps an incoming value to a result for one of three owners, chosen by kind. Kind 0 wraps the
 * error in a Result.Failure whose message comes from the paywall's resource provider and whose
 * cause is the original error. Kind 1 hands the error to the subscription view model's
 * handleError. Any other kind ignores the input and resolves consent to the provider's default.
 */
package errors;

import app.consent3.ConsentState;
import app.platform.Result;

import io.reactivex.functions.Function;

import fr.m6.m6replay.feature.paywall.presentation.viewmodel.PayWallViewModel;
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionViewModel;
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.DeviceConsentTask;

public final class ErrorMapper implements Function {
    public final int kind;
    public final Object owner;

    @Override
    public final Object apply(Object arg0) {
        switch (this.kind) {
            case 0: {
                PayWallViewModel viewModel = (PayWallViewModel) this.owner;
                Throwable e = (Throwable) arg0;
                return new Result.Failure(new Throwable(viewModel.resourceProvider.getErrorMessage(), e));
            }
            case 1: {
                PremiumSubscriptionViewModel viewModel = (PremiumSubscriptionViewModel) this.owner;
                Throwable e = (Throwable) arg0;
                return viewModel.handleError(e);
            }
            default: {
                DeviceConsentTask task = (DeviceConsentTask) this.owner;
                return new ConsentState.Resolved(task.consentProvider.getDefault());
            }
        }
    }

    /**
     * The owner must have the type that the branch for this kind casts to.
     */
    public ErrorMapper(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
