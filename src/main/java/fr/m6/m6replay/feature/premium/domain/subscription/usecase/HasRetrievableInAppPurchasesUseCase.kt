package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import io.reactivex.Single
import androidx.annotation.CheckResult
import javax.inject.Inject
import raldavia.RaldaViaGateway
import premium.subscription.status.NonEmptyProductsPredicate
import premium.subscription.status.SubscriptionFlowScreen
import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase

/**
 * Returns flag that indicates if the user can retrieve some of the purchases done in the current Store billing channel.
 */
class HasRetrievableInAppPurchasesUseCase @Inject constructor(
	private val raldaViaRepository: RaldaViaGateway
) : SubscriptionFlowScreen, HasRetrievablePurchasesUseCase {

	/**
	 * Lint warns callers that ignore the result. The answer comes from the store's queried
	 * purchases, checked with NonEmptyProductsPredicate.
	 */
	@CheckResult
	override fun execute(): Single<Boolean> =
		raldaViaRepository
			.queryPurchases()
			.map(NonEmptyProductsPredicate)
			.onErrorReturnItem(
				false
			)
}
