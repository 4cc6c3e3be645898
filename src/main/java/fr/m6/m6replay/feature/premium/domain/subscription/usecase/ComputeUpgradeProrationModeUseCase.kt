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
		data class Param(
			val oldProduct: RaldaViaProduct,
			val newProduct: RaldaViaProduct,
		)
	}
