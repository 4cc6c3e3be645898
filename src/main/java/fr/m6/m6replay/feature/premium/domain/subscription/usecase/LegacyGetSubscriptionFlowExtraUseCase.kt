package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.deeplink.UriFactory
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.GetOffersUseCase
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase
import fr.m6.m6replay.provider.replay.usecase.GetProgramFromIdUseCase
import javax.inject.Inject
import io.reactivex.Single
import premium.subscription.status.LegacyExtraFetchFunction
import premium.subscription.status.LegacySubscriptionFlowFunction
import premium.subscription.status.SubscriptionFlowContract

/**
 * The media lookup, LegacyExtraFetchFunction and LegacySubscriptionFlowFunction are nested in that
 * order. Both function objects receive this instance and the same param, and the injected use
 * cases are public vals.
 */
class LegacyGetSubscriptionFlowExtraUseCase @Inject constructor(
    val getMediaFromIdUseCase: GetMediaFromIdUseCase,
    val getProgramFromIdUseCase: GetProgramFromIdUseCase,
    val getOffersUseCase: GetOffersUseCase,
    val deepLinkCreator: UriFactory
) : SubscriptionFlowContract {

    // The media id is read once, before the deferred source is built
    override fun getSubscriptionFlow(param: SubscriptionFlowContract.SubscriptionParam) =
        param.mediaId.let { mediaId ->
            Single.defer { getMediaFromIdUseCase.execute(mediaId) }
                .flatMap(LegacyExtraFetchFunction(param, this))
                .flatMap(LegacySubscriptionFlowFunction(this, param))
        }

}
