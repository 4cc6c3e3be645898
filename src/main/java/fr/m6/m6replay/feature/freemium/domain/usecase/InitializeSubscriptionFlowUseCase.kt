/*
 * Resolves what a subscription flow needs in one Rx chain: it gets a media, then a program, then
 * checks for an orphan purchase, and finally builds a Result. Each step passes what it found
 * forward as a Pair or Triple. A failed media or program lookup becomes an absent value rather
 * than an error. An orphan purchase takes precedence over offers; otherwise offer codes come from
 * the caller or the media, and a theme is looked up from the premium provider.
 */
package fr.m6.m6replay.feature.freemium.domain.usecase

import fr.m6.m6replay.common.rx.toSingleOptional
import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.feature.premium.PremiumProvider
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.GetOrphanPurchaseUseCase
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase
import fr.m6.m6replay.helper.Optional
import fr.m6.m6replay.inappbilling.InAppBillingPurchase
import fr.m6.m6replay.model.Service
import com.obnomex.component.layout.model.Theme
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.provider.replay.usecase.GetProgramFromIdUseCase
import fr.m6.m6replay.util.Origin

import io.reactivex.Single

class InitializeSubscriptionFlowUseCase(
    private val getMediaFromIdUseCase: GetMediaFromIdUseCase,
    private val getProgramFromIdUseCase: GetProgramFromIdUseCase,
    private val getOrphanPurchaseUseCase: GetOrphanPurchaseUseCase,
    private val premiumProvider: PremiumProvider,
    private val deepLinkCreator: CommonDeepLinkCreator
) : UseCase<InitializeSubscriptionFlowUseCase.Param, Single<InitializeSubscriptionFlowUseCase.Result>> {
    override fun execute(param: Param): Single<Result> {
        // Deferred so the lookup starts only on subscription. A mediaId takes precedence over a
        // passed media object, and a failed fetch yields an empty Optional rather than failing the
        // chain.
        return Single.defer {
            param.mediaId?.let { mediaId ->
                getMediaFromIdUseCase.execute(GetMediaFromIdUseCase.Params(mediaId, Service.defaultService))
                    .map<Optional<Media>>({ Optional(it) })
                    .onErrorReturnItem(Optional.EMPTY)
            } ?: Single.just(Optional.ofNullable(param.media))
        }.flatMap { optionalMedia ->
            // Check if a program is linked to our media
            val media = optionalMedia.orElse(null)
            // The media's own program id wins and param.programId is only the fallback, so with no
            // media and no programId the program step emits empty.
            val programId: Long? = media?.programId
                ?: param.programId
            Single.defer {
                programId?.let { programId ->
                    getProgramFromIdUseCase.execute(programId)
                        .map<Optional<Program>>({ Optional(it) })
                        .onErrorReturnItem(Optional.EMPTY)
                } ?: Single.just(Optional.EMPTY)
            }.map { optionalProgram ->
                Pair(media, optionalProgram.orElse(null))
            }
        }.flatMap { (media, program) ->
            getOrphanPurchaseUseCase.orphanResult
                .toSingleOptional()
                .map { optionalOrphanResult ->
                    Triple(media, program, optionalOrphanResult.orElse(null))
                }
        }.flatMap { (media, program, orphanResult) ->
            val callbackUrl = if (param.callbackUrl.isNullOrEmpty()) {
                // Only reached when the caller gave a null or empty callback. A media link beats a
                // program link: with both present, the link is built from media.programId and
                // media.id.
                when {
                    media != null -> deepLinkCreator.createMediaLink(media.programId, media.id).toString()
                    program != null -> deepLinkCreator.createProgramLink(program.id).toString()
                    else -> null
                }
            } else {
                param.callbackUrl
            }

            // A pending orphan purchase skips offer selection entirely, and its theme comes from
            // the orphan offer's extra.
            if (orphanResult != null) {
                Single.just<Result>(
                    Result.Orphan(
                        orphanResult.offer,
                        orphanResult.variantId,
                        orphanResult.pspCode,
                        orphanResult.purchase,
                        Result.Extra(
                            media,
                            program,
                            callbackUrl,
                            param.origin,
                            orphanResult.offer.extra?.theme
                        )
                    )
                )
            } else {
                // Non-empty caller codes win; otherwise the media's offer codes are used, and a
                // media with no offers gives null. For example, empty param codes and media offers
                // A and B give ["A", "B"].
                val offers = param.offerCodes
                    .ifEmpty {
                        media?.offers?.takeIf { it.isNotEmpty() }?.map { it.code }
                    }

                Single.just<Result>(
                    Result.Offers(
                        offers,
                        Result.Extra(
                            media,
                            program,
                            callbackUrl,
                            param.origin,
                            when {
                                // A null list falls back to the first offer the provider returns;
                                // with codes, the theme is looked up for the first one, e.g. "A"
                                // in ["A", "B"].
                                offers == null -> premiumProvider.getOffers()?.firstOrNull()?.extra?.theme
                                offers.isNotEmpty() -> premiumProvider.getOffer(offers.first())?.extra?.theme
                                else -> null
                            }
                        )
                    )
                )
            }
        }
    }

    //region Data classes

    data class Param(
        val offerCodes: List<String> = emptyList(),
        val mediaId: String? = null,
        val media: Media? = null,
        val programId: Long? = null,
        val callbackUrl: String? = null,
        val origin: Origin
    )

    /**
     * Every result carries an Extra, so callers can read the resolved media, program, callback and
     * theme whichever branch produced it.
     */
    sealed class Result {
        abstract val extra: Extra

        data class Orphan(
            val offer: Offer,
            val variantId: String,
            val pspCode: String,
            val purchase: InAppBillingPurchase,
            override val extra: Extra
        ) : Result()

        /**
         * A null offerCodes means neither the caller nor the media named any offer.
         */
        data class Offers(
            val offerCodes: List<String>?,
            override val extra: Extra
        ) : Result()

        data class Extra(
            val media: Media?,
            val program: Program?,
            val callbackUrl: String?,
            val origin: Origin,
            val v4Theme: Theme?
        )
    }

    //endregion
}
