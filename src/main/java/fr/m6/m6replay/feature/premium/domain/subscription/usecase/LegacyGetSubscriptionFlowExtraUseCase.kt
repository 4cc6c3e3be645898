package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.deeplink.UriFactory
import app.replay.json.ProgramParser
import app.ui2.ApiRequests
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.GetOffersUseCase
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase
import fr.m6.m6replay.provider.replay.usecase.GetProgramFromIdUseCase
import javax.inject.Inject
import io.reactivex.Single
import premium.subscription.status.LegacyExtraFetchFunction
import premium.subscription.status.LegacySubscriptionFlowFunction
import premium.subscription.status.MediaToOptionalFunction
import premium.subscription.status.ProgramToOptionalFunction
import premium.subscription.status.SubscriptionFlowContract
import java.util.Optional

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
    override fun getSubscriptionFlow(param: SubscriptionFlowContract.Param) =
        param.mediaId.let { mediaId ->
            Single.defer {
                // A null id gives an empty Optional without any media lookup, and so does a
                // failed lookup
                if (mediaId == null) Single.just(Optional.empty<Media>())
                else getMediaFromIdUseCase.execute(GetMediaFromIdUseCase.Params(mediaId, Service.defaultService))
                    .map(MediaToOptionalFunction::invoke)
                    .onErrorReturnItem(Optional.empty())
            }
                .flatMap(LegacyExtraFetchFunction(param, this))
                .flatMap(LegacySubscriptionFlowFunction(this, param))
        }

    /**
     * The program with the given id on the default service. A null id and an id of 0 both mean
     * no program: an empty Optional, without any request. A failed request also gives an empty
     * Optional.
     */
    fun loadProgram(programId: Long?): Single<Optional<Program>> {
        if (programId == null || programId == 0L) {
            return Single.just(Optional.empty())
        }
        val server = getProgramFromIdUseCase.server
        return with(server) {
            api.getProgram(
                ApiRequests.getPlatformCode(),
                Service.getCode(Service.defaultService),
                programId,
                ApiRequests.buildWithParams(15)
            ).convertResponse(ProgramParser())
        }
            .map(ProgramToOptionalFunction::invoke)
            .onErrorReturnItem(Optional.empty())
    }

}
