/*
 * Maps a receipt-check failure to the confirmation view model's next Action, clearing the orphan
 * purchase in some branches. The branches are tested in order, so NOT_SECURED_ACCOUNT asks for
 * password confirmation before the general typed-exception case is reached.
 */
package app.premium.confirmation2

import fr.m6.m6replay.feature.premium.domain.subscription.usecase.CheckReceiptException
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel

internal class ReceiptErrorHandler(
    private val state: PremiumConfirmationViewModel.Effect.Refresh,
    private val viewModel: PremiumConfirmationViewModel
) :
    (Throwable) -> PremiumConfirmationViewModel.Action {
    override fun invoke(it: Throwable): PremiumConfirmationViewModel.Action = when {
        it is CheckReceiptException && it.type == CheckReceiptException.Type.NOT_SECURED_ACCOUNT -> PremiumConfirmationViewModel.Action.ConfirmPassword(
            state.params
        )
        // Every other known CheckReceiptException type clears the orphan purchase and reports a
        // plain error.
        it is CheckReceiptException && it.type != CheckReceiptException.Type.UNKNOWN -> {
            PremiumConfirmationViewModel.clearOrphanPurchase(viewModel)
            PremiumConfirmationViewModel.Action.Error(state.params, it)
        }
        else -> {
            // For unknown-type or non-receipt errors on an orphan purchase, the failure is
            // reported, and the purchase is cleared and the error marked unrecoverable only when
            // reporting returns true.
            if (state.params.isOrphan) {
                if (viewModel.reportOrphanPurchaseRetrievalErrorUseCase.execute()) {
                    PremiumConfirmationViewModel.clearOrphanPurchase(viewModel)
                    PremiumConfirmationViewModel.Action.Error(
                        state.params,
                        it,
                        isUnrecoverableOrphan = true
                    )
                } else PremiumConfirmationViewModel.Action.Error(state.params, it)
            } else {
                PremiumConfirmationViewModel.Action.Error(state.params, it)
            }
        }
    }
}
