/*
 * Each strategy decides whether a warning dialog applies to one subscribable offer and, if it
 * does, builds the model for that dialog. A caller first asks shouldShow with the offer and the
 * view-model arguments, then calls createDialogModel to get a ShowModel navigation event wrapping
 * a PremiumOffersDialogModel. Every model carries the strategy's tag, the offer code, the variant
 * id and a product id taken from the offer's subscription method, so the model identifies which
 * offer it concerns. Texts come from a resource provider passed to each strategy's constructor,
 * and isCancelable tells whether the dialog can be dismissed passively. No strategy holds state
 * beyond its constructor dependencies.
 */
package app.premium.offer

import app.playback.util.subscriptionProductId
import app.policy.ContentRatingFilter
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import offer.AbstractPremiumOffersViewModel
import offer.PremiumOffersSubscribeWarningResourceProvider

abstract class PremiumOfferDialogStrategy
{
    // Each subclass returns the result of its own check. Where there is nothing to check, some
    // subclasses fall back to true.
    abstract fun shouldShow(offer: SubscribableOffer, arguments: AbstractPremiumOffersViewModel.Arguments): Boolean
    // Wraps the dialog content for the given offer in the navigation event that shows it.
    abstract fun createDialogModel(offer: SubscribableOffer) : AbstractPremiumOffersViewModel.Navigation.ShowModel
    /**
     * Defines whether the dialog when shown initially can be passively closed or not.
     */
    abstract val isCancelable: Boolean
    // Each subclass copies this value into the tag field of the model it builds.
    abstract val tag: String

    class GeolocPackDialog(
        private val canAccessAreasUseCase: CanAccessAreasUseCase,
        private val resourceProvider: PremiumOffersSubscribeWarningResourceProvider
    ) : PremiumOfferDialogStrategy()
    {
        override val tag: String = "TAG_PACK_GEOLOC_DIALOG"
        /**
         * Not cancelable, so this dialog cannot be closed passively.
         */
        override val isCancelable: Boolean = false
        /**
         * Ignores both the offer and the arguments. The result comes only from the area-access use
         * case called with a null area list, so it does not vary with the offer.
         */
        override fun shouldShow(
            offer: SubscribableOffer,
            arguments: AbstractPremiumOffersViewModel.Arguments
        ): Boolean = canAccessAreasUseCase.apply(CanAccessAreasUseCase.Param(null)) // the offers carry no areas

        /**
         * Title and negative button text keep their null defaults, so only the message and
         * positiveButtonLabel are filled.
         */
        override fun createDialogModel(offer: SubscribableOffer) : AbstractPremiumOffersViewModel.Navigation.ShowModel =
            AbstractPremiumOffersViewModel.Navigation.ShowModel(
                PremiumOffersDialogModel(
                    tag = tag,
                    offerCode = offer.code,
                    variantId = offer.variantId,
                    pspCode = offer.subscriptionMethod.subscriptionProductId,
                    message = resourceProvider.geolocPackMessage,
                    positiveButtonText = resourceProvider.positiveButtonLabel
                )
            )
    }

    class MediaGeolocDialog(
        private val canAccessAreasUseCase: CanAccessAreasUseCase,
        private val resourceProvider: PremiumOffersSubscribeWarningResourceProvider
        ) : PremiumOfferDialogStrategy()
    {
        override val tag: String = "TAG_MEDIA_GEOLOC_DIALOG"
        override val isCancelable: Boolean = true

        /**
         * If there is no legacy media, or the media has no clip areas, the null-safe chain yields
         * null, and null != false gives true. Otherwise the result is the use case's answer for
         * those areas. For example, media whose areas the use case rejects gives false.
         */
        override fun shouldShow(
            offer: SubscribableOffer,
            arguments: AbstractPremiumOffersViewModel.Arguments
        ): Boolean = arguments.legacyMedia?.mediaClipsAreas?.let {
            canAccessAreasUseCase.apply(CanAccessAreasUseCase.Param(it))
        } != false

        /**
         * Fills the title, the message and both button texts from the media strings.
         */
        override fun createDialogModel(offer: SubscribableOffer) : AbstractPremiumOffersViewModel.Navigation.ShowModel =
            AbstractPremiumOffersViewModel.Navigation.ShowModel(
                PremiumOffersDialogModel(
                    tag = tag,
                    offerCode = offer.code,
                    variantId = offer.variantId,
                    pspCode = offer.subscriptionMethod.subscriptionProductId,
                    title = resourceProvider.mediaTitle,
                    message = resourceProvider.mediaMessage,
                    positiveButtonText = resourceProvider.positiveButtonText,
                    negativeButtonText = resourceProvider.negativeButtonText
                )
            )
    }

    class CsaDialog(
        private val canAccessRatedContentUseCase: ContentRatingFilter,
        private val resourceProvider: PremiumOffersSubscribeWarningResourceProvider
    ) : PremiumOfferDialogStrategy()
    {
        override val tag: String = "TAG_CSA_DIALOG"
        override val isCancelable: Boolean = true

        /**
         * With no legacy media the let block is skipped, and null != false gives true. Otherwise
         * the result is whatever ContentRatingFilter.matches returns for that media.
         */
        override fun shouldShow(
            offer: SubscribableOffer,
            arguments: AbstractPremiumOffersViewModel.Arguments
        ): Boolean = arguments.legacyMedia?.let {
            canAccessRatedContentUseCase.matches(it)
        } != false

        override fun createDialogModel(offer: SubscribableOffer) : AbstractPremiumOffersViewModel.Navigation.ShowModel =
            AbstractPremiumOffersViewModel.Navigation.ShowModel(
                PremiumOffersDialogModel(
                    tag = tag,
                    offerCode = offer.code,
                    variantId = offer.variantId,
                    pspCode = offer.subscriptionMethod.subscriptionProductId,
                    title = resourceProvider.csaTitle,
                    message = resourceProvider.csaMessage,
                    positiveButtonText = resourceProvider.positiveButtonText,
                    negativeButtonText = resourceProvider.negativeButtonText
                )
            )
    }

    // Depends only on the offer's subscription method and never reads the screen arguments.
    class TransferDialog(
        private val resourceProvider: PremiumOffersSubscribeWarningResourceProvider
    ) : PremiumOfferDialogStrategy()
    {
        override val tag: String = "TAG_TRANSFER_DIALOG"
        override val isCancelable: Boolean = true

        /**
         * Returns true for any method other than RaldaVia, and for RaldaVia in any state except
         * Purchased. The cast runs only when the first operand is false, that is when the method
         * is RaldaVia, so the cast cannot fail. Example: RaldaVia in the Purchased state gives
         * false.
         */
        override fun shouldShow(
            offer: SubscribableOffer,
            arguments: AbstractPremiumOffersViewModel.Arguments
        ): Boolean =
            offer.subscriptionMethod !is SubscriptionMethod.RaldaVia ||
                    (offer.subscriptionMethod as SubscriptionMethod.RaldaVia).state !is SubscriptionMethod.RaldaVia.State.Purchased

        override fun createDialogModel(offer: SubscribableOffer) : AbstractPremiumOffersViewModel.Navigation.ShowModel =
            AbstractPremiumOffersViewModel.Navigation.ShowModel(
                PremiumOffersDialogModel(
                    tag = tag,
                    offerCode = offer.code,
                    variantId = offer.variantId,
                    pspCode = offer.subscriptionMethod.subscriptionProductId,
                    title = resourceProvider.transferTitle,
                    message = resourceProvider.transferMessage,
                    positiveButtonText = resourceProvider.positiveButtonText,
                    negativeButtonText = resourceProvider.negativeButtonText
                )
            )
    }

    class NotPurchasedDialog(
        private val isOfferSubscribedUseCase: IsOfferSubscribedUseCase,
        private val resourceProvider: PremiumOffersSubscribeWarningResourceProvider
    ) : PremiumOfferDialogStrategy()
    {
        override val tag: String = "TAG_NOT_PURCHASED"
        /**
         * Not cancelable, like the pack geolocation dialog.
         */
        override val isCancelable: Boolean = false

        /**
         * Returns exactly what IsOfferSubscribedUseCase reports for the offer, ignoring the
         * arguments.
         */
        override fun shouldShow(
            offer: SubscribableOffer,
            arguments: AbstractPremiumOffersViewModel.Arguments
        ): Boolean = isOfferSubscribedUseCase.apply(offer)

        /**
         * The message is the offer name passed through formatTitle. No title or negative button
         * text is set.
         */
        override fun createDialogModel(offer: SubscribableOffer) : AbstractPremiumOffersViewModel.Navigation.ShowModel =
            AbstractPremiumOffersViewModel.Navigation.ShowModel(
                PremiumOffersDialogModel(
                    tag = tag,
                    offerCode = offer.code,
                    variantId = offer.variantId,
                    pspCode = offer.subscriptionMethod.subscriptionProductId,
                    message = resourceProvider.formatTitle(offer.name),
                    positiveButtonText = resourceProvider.positiveButtonLabel
                )
            )
    }
}
