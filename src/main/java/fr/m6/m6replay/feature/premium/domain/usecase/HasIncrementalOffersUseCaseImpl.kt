/*
 * Reports whether incremental offers are enabled by reading a boolean resource from the app's
 * resources on each call.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import android.content.Context
import hu.welnovik.android.rtlmost.R

class HasIncrementalOffersUseCaseImpl(
    private val context: Context
) : HasIncrementalOffersUseCase {
    public override fun execute(): Boolean {
        return context.resources.getBoolean(R.bool.has_incremental_offers)
    }
}
