/*
 * Declares a transformer from subscribed packs with their pack configs to UserSubscriptions, built
 * on the single-subscription converter it receives by injection.
 */
package fr.m6.m6replay.feature.premium.data.freemium.mapper

import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig
import fr.m6.m6replay.feature.premium.data.freemium.model.SubscribedPack
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions
import util.function.Transformer
import javax.inject.Inject

class ConvertFreemiumSubscriptionsUseCase @Inject constructor(
    private val convertFreemiumSubscriptionUseCase: ConvertFreemiumSubscriptionUseCase
) : Transformer<ConvertFreemiumSubscriptionsUseCase.SubscriptionsInput, UserSubscriptions> {

    /**
     * Pairs the subscribed packs with pack configs held in a map keyed by Int.
     */
    class SubscriptionsInput(
        val subscribedPacks: List<SubscribedPack>,
        val packConfigs: Map<Int, PackConfig>,
    )
}
