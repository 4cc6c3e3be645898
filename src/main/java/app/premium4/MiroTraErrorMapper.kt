/*
 * Maps a failed coupon submission to an InvalidateCode action whose message comes from the view
 * model's resource provider. Each of the four known API error codes picks its own message.
 */
package app.premium4

import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraApiErrorException
import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraErrorCode
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionViewModel

internal class MiroTraErrorMapper(
    private val viewModel: MiroTraSubmissionViewModel
) : (Throwable) -> MiroTraSubmissionViewModel.Action.InvalidateCode {
    override fun invoke(
        error: Throwable
    ): MiroTraSubmissionViewModel.Action.InvalidateCode {
        // Only MiroTraApiErrorException carries an error code. Any other throwable, a null
        // error, a null code or an unlisted code all fall back to genericError.
        val message: String = if (error is MiroTraApiErrorException) {
            // For example, ERR_CONSUMED yields alreadyUsedCouponError. A code outside these four,
            // or an IOException thrown before any response, yields genericError.
            when (error.error?.code) {
                MiroTraErrorCode.ERR_COUPON_NOT_FOUND ->
                    viewModel.resourceProvider.notFoundErrorMessage
                MiroTraErrorCode.ERR_CONSUMED ->
                    viewModel.resourceProvider.alreadyUsedCouponError
                MiroTraErrorCode.ERR_USAGE_EXPIRED ->
                    viewModel.resourceProvider.expiredCouponError
                MiroTraErrorCode.ERR_INVALID ->
                    viewModel.resourceProvider.invalidCouponError
                else -> viewModel.resourceProvider.genericError
            }
        } else {
            viewModel.resourceProvider.genericError
        }
        // Every path ends in exactly one InvalidateCode, so this mapper neither throws nor returns
        // null for the error it is given.
        return MiroTraSubmissionViewModel.Action.InvalidateCode(message)
    }
}
