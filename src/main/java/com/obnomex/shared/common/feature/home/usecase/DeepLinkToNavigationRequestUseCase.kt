/*
 * Translates a parsed deep link destination into a navigation request, or into null when nothing
 * needs to open. Most destinations become a target request whose section comes from the current
 * navigation context. Offer and pairing links may also write parameters to a pending QR code store
 * before they return their request.
 */
package com.obnomex.shared.common.feature.home.usecase

import com.obnomex.component.deeplink.model.DeepLinkDestination
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.OffersDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import javax.inject.Inject
import navigation.NavigationContextSupplier
import pairing.PendingOfferParams
import pairing.PendingPairingParams
import pairing.PendingQrCodeScannedParamsStoreConsumer

class DeepLinkToNavigationRequestUseCase @Inject constructor(
    private val navigationContextSupplier: NavigationContextSupplier,
    private val qrCodeScannedParamsStore: PendingQrCodeScannedParamsStoreConsumer,
) {
    fun toNavigationRequest(deepLinkDestination: DeepLinkDestination): NavigationRequest? {
        // The context is read once per call, and its section scopes most app targets, so the same
        // link can open in different sections depending on where the user is.
        val context = navigationContextSupplier.navigationContext
        // The when is used as a value, so it must cover every destination, and a new destination
        // type fails to compile until it is mapped here.
        return when (deepLinkDestination) {
            is DeepLinkDestination.Layout -> toTargetRequest(
                target = Target.Layout(
                    deepLinkDestination.section,
                    deepLinkDestination.type,
                    deepLinkDestination.id,
                )
            )
            // The profiles gate always opens in the main section, whatever the current context.
            DeepLinkDestination.ProfilesGate -> toTargetRequest(Target.Layout("main", "frontspace", "profilesgate"))
            DeepLinkDestination.Profiles -> toTargetRequest(Target.App.AccountProfileManagement(context.section))
            DeepLinkDestination.Lives -> toTargetRequest(Target.App.Lives(context.section))
            DeepLinkDestination.NotificationCenter -> toTargetRequest(Target.App.NotificationCenter(context.section))
            DeepLinkDestination.Subscriptions -> toTargetRequest(Target.App.AccountBilling(context.section))
            DeepLinkDestination.Search -> toTargetRequest(Target.App.Search(context.section))
            DeepLinkDestination.Services -> toTargetRequest(Target.App.Services(context.section))
            DeepLinkDestination.Folders -> toTargetRequest(Target.App.Folders(context.section))
            DeepLinkDestination.Account -> toTargetRequest(Target.App.Account(context.section))
            DeepLinkDestination.Settings -> toTargetRequest(Target.App.Settings(context.section))
            // Bookmarks is a layout target rather than an app screen, built from the context
            // section with a fixed type and id.
            DeepLinkDestination.Bookmarks -> toTargetRequest(
                Target.Layout(
                    context.section,
                    "frontspace",
                    "bookmarks",
                )
            )
            DeepLinkDestination.SettingsCommunications -> toTargetRequest(Target.App.AccountNewsletters(context.section))
            DeepLinkDestination.SettingsInformation -> toTargetRequest(Target.App.AccountInformation(context.section))
            DeepLinkDestination.DeviceConsent -> toTargetRequest(Target.App.DeviceConsentManagement(context.section))
            DeepLinkDestination.Downloads -> toTargetRequest(Target.App.Downloads(context.section))
            is DeepLinkDestination.Offer -> {
                // Params are stored only for a non-empty offer code, but the destination request
                // is built either way and carries the code as a single-item list.
                if (deepLinkDestination.offerCode.isNotEmpty()) {
                    qrCodeScannedParamsStore.setPendingQrCodeScannedParams(PendingOfferParams(
                        deepLinkDestination.offerCode,
                        deepLinkDestination.productId,
                        deepLinkDestination.campaignId,
                    ))
                }
                NavigationRequest.DestinationRequest(
                    destination = OffersDestination(
                        false,
                        null,
                        listOf(deepLinkDestination.offerCode),
                    )
                )
            }
            is DeepLinkDestination.Offers -> NavigationRequest.DestinationRequest(
                destination = OffersDestination(false, null)
            )
            is DeepLinkDestination.ParentalControl -> toTargetRequest(Target.App.AccountParentalControl(context.section))
            is DeepLinkDestination.Pairing -> {
                val code = deepLinkDestination.code
                // A null code and an empty code are treated alike: the user is sent to pairing in
                // the main section behind an authentication lock.
                if (code.isNullOrEmpty()) {
                    toTargetRequest(Target.Lock.RequireAuthLock(Target.App.AccountPairing("main")))
                } else {
                    // With a code, the code, layout id and service code are stored as pending
                    // pairing params, and the request is only an authentication lock with no
                    // target behind it.
                    qrCodeScannedParamsStore.setPendingQrCodeScannedParams(PendingPairingParams(
                        code,
                        deepLinkDestination.layoutId,
                        deepLinkDestination.serviceCode,
                    ))
                    toTargetRequest(Target.OptionalTargetLock.RequireAuthLock(null))
                }
            }
            is DeepLinkDestination.PrivacyPolicy -> when (deepLinkDestination) {
                DeepLinkDestination.PrivacyPolicy.Default -> toTargetRequest(Target.App.AccountPrivacyPolicy(context.section))
                DeepLinkDestination.PrivacyPolicy.Cookies -> toTargetRequest(Target.App.AccountPrivacyPolicyCookies(context.section))
                DeepLinkDestination.PrivacyPolicy.PersonalInformation -> toTargetRequest(Target.App.AccountPrivacyPolicyPersonalInformation(context.section))
            }
            // Home and fallback need no navigation
            DeepLinkDestination.Home, DeepLinkDestination.Fallback -> null
        }
    }

    private companion object {
        /**
         * Wraps a target in a target request; every branch except Offer, Offers, Home and Fallback
         * goes through this helper.
         */
        fun toTargetRequest(target: Target) = NavigationRequest.TargetRequest(target = target)
    }
}
