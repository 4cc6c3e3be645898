package fr.m6.m6replay.feature.premium.presentation.offers

import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase.Result
import fr.m6.m6replay.feature.premium.domain.usecase.IsOfferPurchasedUseCase
import fr.m6.m6replay.feature.premium.presentation.offers.AbstractPremiumOffersViewModel.Arguments
import fr.m6.m6replay.feature.premium.presentation.offers.AbstractPremiumOffersViewModel.NavigationEvent
import fr.m6.m6replay.manager.M6ContentRatingManager

/**
 * Class defining the different warnings that could happen when trying to subscribe to an item.
 */
sealed class PremiumOffersSubscribeWarning {
    /**
     * Check if the purchase of this item can go on without a warning.
     * @return True if there is nothing to warn about, false if the warning should be displayed.
     */
    abstract fun check(item: Result.Item, arguments: Arguments): Boolean

    /**
     * Get the navigation event for the warning.
     * @return The navigation event to display the warning.
     */
    abstract fun createWarningNavigationEvent(item: Result.Item): NavigationEvent.DisplayWarning

    /**
     * @return True if this is a skippable warning, false otherwise.
     */
    abstract val canSkip: Boolean

    /**
     * @return The tag of the dialog to display.
     */
    abstract val dialogTag: String

    /**
     * Decides if buying an offer should be allowed according to the geolocation of the current user.
     */
    class CanAccessOfferAreas(
            private val canAccessAreasUseCase: CanAccessAreasUseCase,
            private val resourceManager: PremiumOffersSubscribeWarningResourceManager
    ) : PremiumOffersSubscribeWarning() {
        /**
         * With no offer extra, null areas are passed and the use case alone decides whether access
         * is allowed.
         */
        override fun check(item: Result.Item, arguments: Arguments): Boolean {
            val offerExtra = item.offer.extra
            return canAccessAreasUseCase.execute(CanAccessAreasUseCase.Param(offerExtra?.geolocAreas?.toIntArray()))
        }

        /**
         * There is no title and no negative button, so the only choice is to acknowledge.
         */
        override fun createWarningNavigationEvent(item: Result.Item): NavigationEvent.DisplayWarning {
            return NavigationEvent.DisplayWarning(PremiumOffersDialogModel(
                    tag = dialogTag,
                    offerCode = item.offer.code,
                    variantId = item.purchaseMethod?.variantId,
                    pspCode = item.purchaseMethod?.pspCode,
                    message = resourceManager.geolocPackErrorMessage,
                    positiveButtonText = resourceManager.ok
            ))
        }

        /**
         * Cannot be skipped: the dialog offers only OK.
         */
        override val canSkip=false
        override val dialogTag = "TAG_PACK_GEOLOC_DIALOG"
    }

    /**
     * Decides if buying an offer should be allowed according to the geolocation of the media that the user is trying to watch.
     */
    class CanAccessMediaAreas(
            private val canAccessAreasUseCase: CanAccessAreasUseCase,
            private val resourceManager: PremiumOffersSubscribeWarningResourceManager
    ) : PremiumOffersSubscribeWarning() {

        override fun check(item: Result.Item, arguments: Arguments): Boolean {
            // Without media, or when the media has no first clip, there is nothing to check and
            // the purchase passes. Only the first clip's areas are checked.
            return arguments.media == null || arguments.media.getFirstClip() == null || canAccessAreasUseCase.execute(CanAccessAreasUseCase.Param(arguments.media?.getFirstClip()?.mAreas))
        }

        /**
         * Continue and cancel buttons let the user go ahead despite the media restriction.
         */
        override fun createWarningNavigationEvent(item: Result.Item): NavigationEvent.DisplayWarning {
            return NavigationEvent.DisplayWarning(PremiumOffersDialogModel(
                    tag = dialogTag,
                    offerCode = item.offer.code,
                    variantId = item.purchaseMethod?.variantId,
                    pspCode = item.purchaseMethod?.pspCode,
                    title = resourceManager.geolocMediaErrorTitle,
                    message = resourceManager.geolocMediaErrorMessage,
                    positiveButtonText = resourceManager.okContinue,
                    negativeButtonText = resourceManager.cancel
            ))
        }

        /**
         * Skippable because the dialog offers continue as well as cancel.
         */
        override val canSkip=true
        override val dialogTag = "TAG_MEDIA_GEOLOC_DIALOG"
    }

    /**
     * Decides if buying an offer should be allowed according to the csa restrictions of the media that the user is trying to watch.
     */
    class CanAccessMediaRating(
            private val resourceManager: PremiumOffersSubscribeWarningResourceManager
    ) : PremiumOffersSubscribeWarning() {
        override fun check(item: Result.Item, arguments: Arguments): Boolean {
            // Without media the check passes. Otherwise the rating is checked against the current
            // moment, so the result can change with the time of day.
            return arguments.media == null || M6ContentRatingManager.sInstance.canAccessContentNow(arguments.media)
        }

        override fun createWarningNavigationEvent(item: Result.Item): NavigationEvent.DisplayWarning {
            return NavigationEvent.DisplayWarning(PremiumOffersDialogModel(
                    tag = dialogTag,
                    offerCode = item.offer.code,
                    variantId = item.purchaseMethod?.variantId,
                    pspCode = item.purchaseMethod?.pspCode,
                    title = resourceManager.csaUnavailableErrorTitle,
                    message = resourceManager.csaUnavailableErrorMessage,
                    positiveButtonText = resourceManager.okContinue,
                    negativeButtonText = resourceManager.cancel
            ))
        }

        override val canSkip=true
        override val dialogTag = "TAG_CSA_DIALOG"
    }

    /**
     * Decides if buying an offer should be allowed according to the case of an offer transfer.
     */
    class OfferTransfer(private val resourceManager: PremiumOffersSubscribeWarningResourceManager
    ) : PremiumOffersSubscribeWarning() {
        /**
         * The smart cast on the local copy lets the purchase state be read without a further type
         * check.
         */
        override fun check(item: Result.Item, arguments: Arguments): Boolean {
            val purchaseMethod = item.purchaseMethod

            // Warns only for an in-app billing method whose state is Purchased. Any other method
            // or state passes.
            return purchaseMethod !is Result.PurchaseMethod.InAppBilling ||
                    purchaseMethod.state !is Result.PurchaseMethod.InAppBilling.State.Purchased
        }

        override fun createWarningNavigationEvent(item: Result.Item): NavigationEvent.DisplayWarning {
            return NavigationEvent.DisplayWarning(PremiumOffersDialogModel(
                    tag = dialogTag,
                    offerCode = item.offer.code,
                    variantId = item.purchaseMethod?.variantId,
                    pspCode = item.purchaseMethod?.pspCode,
                    title = resourceManager.subscriptionTransferTitle,
                    message = resourceManager.subscriptionTransferMessage,
                    positiveButtonText = resourceManager.okContinue,
                    negativeButtonText = resourceManager.cancel
            ))
        }

        override val canSkip=true
        override val dialogTag = "TAG_TRANSFER_DIALOG"
    }

    /**
     * Decides if buying an offer should be allowed according to the case that the user is already purchased the offer.
     */
    class OfferAlreadyPurchased(
            private val isOfferPurchasedUseCase: IsOfferPurchasedUseCase,
            private val resourceManager: PremiumOffersSubscribeWarningResourceManager
    ) : PremiumOffersSubscribeWarning() {
        /**
         * The warning is shown when the use case returns false.
         */
        override fun check(item: Result.Item, arguments: Arguments): Boolean {
            return isOfferPurchasedUseCase.execute(item.offer)
        }

        override fun createWarningNavigationEvent(item: Result.Item): NavigationEvent.DisplayWarning {
            // A message supplied with the offer takes precedence over the generic one built from
            // the offer name.
            val notSubscribedMessage = item.offer.extra?.lockedAccessLoggedInMessage
                    ?: resourceManager.getUserNotSubscribedMessage(item.offer.name)
            return NavigationEvent.DisplayWarning(PremiumOffersDialogModel(
                    tag = dialogTag,
                    offerCode = item.offer.code,
                    variantId = item.purchaseMethod?.variantId,
                    pspCode = item.purchaseMethod?.pspCode,
                    message = notSubscribedMessage,
                    positiveButtonText = resourceManager.ok
            ))
        }

        /**
         * Cannot be skipped: the dialog offers only OK.
         */
        override val canSkip=false
        override val dialogTag = "TAG_NOT_PURCHASED"
    }
}
