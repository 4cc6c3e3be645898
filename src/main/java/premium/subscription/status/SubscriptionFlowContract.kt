/*
 * Defines the subscription flow as a Transformer from Param to a Single Result, along with its
 * parameter and result types and the mapping from initial to requested offers. apply only
 * delegates to getSubscriptionFlow, so implementers supply that one method.
 */
package premium.subscription.status

import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.util.Origin
import io.reactivex.Single
import util.function.Transformer

interface SubscriptionFlowContract : Transformer<SubscriptionFlowContract.Param, Single<SubscriptionFlowContract.Result>> {

    fun getSubscriptionFlow(param: Param): Single<Result>

    override fun apply(input: Param): Single<Result> = getSubscriptionFlow(input)

    data class Param(
            val mediaId: String?,
            val programId: Long?,
            val initialRequestedOffers: InitialRequestedOffers,
            val callback: SubscriptionFlowCallback?,
            val origin: Origin
    )

    data class Result(
            val legacyMedia: LegacyMedia?,
            val callback: SubscriptionFlowCallback?,
            val requestedOffers: RequestedOffers,
            val v4Theme: Offer.Extra.Theme?
    )

    object RequestedOffersMapper {

        fun toRequestedOffers(
                initialRequestedOffers: InitialRequestedOffers,
                media: LegacyMedia?
        ): RequestedOffers {

            // Each initial kind maps to its requested counterpart and keeps its codes unchanged;
            // only ForMedia depends on the media.
            return when (initialRequestedOffers) {
                is InitialRequestedOffers.ForMedia -> {
                    // ForMedia takes the media's offer codes, so a media whose offers have codes a
                    // and b gives WithCodes of a and b, while a null media or an empty offer list
                    // gives WithCodes with an empty list.
                    val codes = media?.mediaOffers
                            ?.takeIf { it.isNotEmpty() }
                            ?.map { it.code }
                            ?: emptyList()
                    RequestedOffers.WithCodes(codes)
                }
                is InitialRequestedOffers.All -> RequestedOffers.All
                is InitialRequestedOffers.WithCodes -> RequestedOffers.WithCodes(initialRequestedOffers.codes)
                is InitialRequestedOffers.WithProductCodes -> RequestedOffers.WithProductCodes(initialRequestedOffers.codes)
            }
        }
    }
}
