package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import fr.m6.m6replay.billing.domain.model.RaldaViaProduct
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import util.function.Transformer
import javax.inject.Inject

/**
 * Maps an old and new product pair to the proration mode for the upgrade.
 */
class ComputeUpgradeProrationModeUseCase @Inject constructor()
			: Transformer<ComputeUpgradeProrationModeUseCase.Param, RaldaViaProrationMode> {
		/**
		 * A cheaper new product is deferred, any other price change applies at once: old 9.99,
		 * new 4.99 gives DEFERRED; old 4.99, new 9.99 or equal prices give
		 * IMMEDIATE_WITHOUT_PRORATION. Prices are compared by their amount in micros.
		 */
		override fun apply(input: Param): RaldaViaProrationMode =
			if (input.newProduct.priceAmountMicros < input.oldProduct.priceAmountMicros) {
				RaldaViaProrationMode.DEFERRED
			} else {
				RaldaViaProrationMode.IMMEDIATE_WITHOUT_PRORATION
			}

		data class Param(
			val oldProduct: RaldaViaProduct,
			val newProduct: RaldaViaProduct,
		)
	}
