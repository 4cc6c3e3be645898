/*
 * Builds the first step of a subscription flow as a Single. The caller's Param is converted into a
 * SubscriptionFlowContract.Param and resolved. The result passes through InitializeFlowFunction,
 * which receives this use case, and then through BuildSubscriptionFlowFunction, which receives the
 * original Param and yields a FlowStep.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.GetOrphanPurchaseUseCase
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.util.Origin
import io.reactivex.Single
import javax.inject.Inject
import premium.subscription.status.BuildSubscriptionFlowFunction
import premium.subscription.status.InitializeFlowFunction
import premium.subscription.status.SubscriptionFlowContract
import util.function.Transformer

/**
 * getOrphanPurchaseUseCase is the only dependency declared internal rather than private, and apply
 * passes this instance to InitializeFlowFunction.
 */
class InitializeSubscriptionFlowUseCase @Inject constructor(
    internal val getOrphanPurchaseUseCase: GetOrphanPurchaseUseCase,
    private val getSubscriptionFlowExtraUseCase: SubscriptionFlowContract
) : Transformer<InitializeSubscriptionFlowUseCase.Param, Single<InitializeSubscriptionFlowUseCase.FlowStep>> {

    /**
     * Resolves the flow extra (media, callback, requested offers, theme), pairs it with the pending
     * orphan purchase if any, and builds the first step from both.
     */
    override fun apply(input: Param): Single<FlowStep> =
        getSubscriptionFlowExtraUseCase.apply(
            SubscriptionFlowContract.Param(input.mediaId, input.programId, input.initialRequestedOffers, input.callback, input.origin)
        )
            .flatMap { InitializeFlowFunction(this).invoke(it) }
            .map { BuildSubscriptionFlowFunction(input).invoke(it) }

    /**
     * apply reads these fields in the order mediaId, programId, initialRequestedOffers, callback,
     * origin, which differs from the declaration order here, so check that call when reordering
     * either class.
     */
    data class Param(
        val initialRequestedOffers: InitialRequestedOffers,
        val mediaId: String?,
        val programId: Long?,
        val callback: SubscriptionFlowCallback?,
        val origin: Origin
    )

    /**
     * Only two subtypes exist, Offers and Orphan, so a when over FlowStep covers every case with
     * no else branch.
     */
    sealed class FlowStep {
        /**
         * Both subtypes carry an Extra, so callers can read it without checking the subtype.
         */
        abstract val extra: Extra

        data class Offers(val requestedOffers: RequestedOffers, override val extra: Extra) : FlowStep()

        /**
         * Groups a RaldaViaPurchase with a SubscribableOffer, a variant id and a psp code.
         */
        data class Orphan(
            val offer: SubscribableOffer,
            val variantId: String,
            val pspCode: String,
            val purchase: RaldaViaPurchase,
            override val extra: Extra
        ) : FlowStep()

        /**
         * origin is the only required field; legacyMedia, callback and v4Theme may be null.
         */
        data class Extra(
            val legacyMedia: LegacyMedia?,
            val callback: SubscriptionFlowCallback?,
            val origin: Origin,
            val v4Theme: Offer.Extra.Theme?
        )
    }
}
