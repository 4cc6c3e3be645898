package contractmapping

import com.obnomex.feature.premium.data.subscription.model.SubscriptionContract
import fr.m6.m6replay.feature.premium.domain.subscription.model.ReplacedBy
import fr.m6.m6replay.feature.premium.domain.subscription.model.SubscriptionContract as DomainSubscriptionContract

/**
 * The domain form of a contract from the subscriptions response: the same dates, flags and
 * replacing contract, without its variant, payment method and discount.
 */
fun SubscriptionContract.toDomain(): DomainSubscriptionContract = DomainSubscriptionContract(
    contractId = contractId,
    storeCode = storeCode,
    variantId = variantId,
    startDate = startDate,
    endDate = endDate,
    dueDate = dueDate,
    nextBillingDate = nextBillingDate,
    isRecurring = isRecurring,
    isActive = isActive,
    replacedBy = replacedBy?.let { ReplacedBy(it.offerName, it.contractId) }
)
