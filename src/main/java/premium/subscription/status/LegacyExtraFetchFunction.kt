/*
 * Loads the program for a possibly absent media, then maps media and program together into an
 * optional LegacyMedia through LegacyMediaMapper.
 */
package premium.subscription.status

import io.reactivex.Single as Single
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.LegacyGetSubscriptionFlowExtraUseCase
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.model.replay.Media
import java.util.Optional

class LegacyExtraFetchFunction(
        private val param: SubscriptionFlowContract.Param,
        private val useCase: LegacyGetSubscriptionFlowExtraUseCase
) : (Optional<Media>) -> Single<Optional<LegacyMedia>> {

    override fun invoke(mediaOptional: Optional<Media>): Single<Optional<LegacyMedia>> {
        // Get program id
        val programId = mediaOptional.orElse(null)?.programId ?: param.programId
        // defer postpones loadProgram until subscription; the program id comes from the media when
        // present, else from param.programId.
        return Single.defer { useCase.loadProgram(programId) }
                .map(LegacyMediaMapper(mediaOptional)::invoke)
    }
}
