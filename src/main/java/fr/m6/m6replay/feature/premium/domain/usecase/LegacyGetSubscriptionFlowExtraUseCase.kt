/*
 * Resolves the media and program behind a subscription flow request and packs them, with an
 * updated callback, requested offers and a theme, into the flow's result. Everything runs as one
 * chain. First an optional media fetch by id on the default service, then a program lookup keyed
 * by the media's program or the requested one. A LegacyMedia is built only when both are found,
 * and the callback, offers and theme are then derived from that possibly null media.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.receiver.DeepLinkCreator
import subscriptionflow.GetSubscriptionFlowExtraUseCase
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.provider.replay.usecase.GetProgramFromIdUseCase
import io.reactivex.Single
import java.util.Optional

class LegacyGetSubscriptionFlowExtraUseCase(
    private val getMediaFromIdUseCase: GetMediaFromIdUseCase,
    private val getProgramFromIdUseCase: GetProgramFromIdUseCase,
    private val getPremiumOffersUseCase: GetPremiumOffersUseCase,
    private val deepLinkCreator: DeepLinkCreator
) : GetSubscriptionFlowExtraUseCase {
    override fun execute(param: GetSubscriptionFlowExtraUseCase.Params): Single<GetSubscriptionFlowExtraUseCase.Result> {
        val mediaId = param.mediaId
        // Deferred, so the media lookup is started only when the Single is subscribed, not when
        // execute is called.
        return Single.defer {
            if (mediaId != null) {
                // A failed media lookup is turned into an empty Optional, so the chain goes on as
                // if no media id had been given.
                getMediaFromIdUseCase.execute(GetMediaFromIdUseCase.Params(mediaId, Service.getDefaultService()))
                    .map { Optional.of(it) }
                    .onErrorReturnItem(Optional.empty())
            } else {
                Single.just(Optional.empty())
            }
        }
            .flatMap { optionalMedia ->
                // The media's own program wins over the requested one
                val programId = optionalMedia.orElse(null)?.programId ?: param.programId
                programOptionalSingle(programId).map { optionalProgram ->
                    val media = optionalMedia.orElse(null)
                    val program = optionalProgram.orElse(null)
                    // Both media and program are needed. If either is missing the result carries a
                    // null media, even when the other one was found.
                    if (media != null && program != null) {
                        Optional.of(
                            LegacyMedia(
                                media.id,
                                media.offers,
                                media.clips.firstOrNull()?.areas?.toList(),
                                media.rating,
                                program.id,
                                program.code,
                                program.title,
                                program.mainImage
                            )
                        )
                    } else {
                        Optional.empty()
                    }
                }
            }
            .flatMap { optionalMedia ->
                val media = optionalMedia.orElse(null)
                // Callback and offers are both derived from the same possibly null LegacyMedia, so
                // a missing program also means they are computed without the media.
                val newCallback = updateCallback(param.callback, media)
                val requestedOffers = updateRequestedOffers(param.initialRequestedOffers, media)

                // An empty theme Optional ends as a null theme in the result rather than as an
                // error.
                themeOptionalSingle(requestedOffers).map { optionalTheme ->
                    GetSubscriptionFlowExtraUseCase.Result(
                        media,
                        newCallback,
                        requestedOffers,
                        optionalTheme.orElse(null)
                    )
                }
            }
    }
}
