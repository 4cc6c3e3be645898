/*
 * Builds the premium offers screen state and the labels of its two account buttons. The class
 * hands most collaborators to the base view model and keeps the rendering helpers as properties.
 * uiState folds every update from the base class's stateChanges stream into a new view state
 * through toViewState, starting from an OffersState seeded with the primary button text for the
 * user's connection status. Consecutive equal states are dropped, and the stream is passed with
 * disposables to FlowStateHelper.toState, whose value currentViewState reads. Both text methods
 * get their strings from the injected offers resource provider, which must be the
 * DefaultPremiumOffersResourceProvider implementation.
 */
package com.obnomex.feature.premium.presentation.offer

import offer.AbstractPremiumOffersViewModel as BaseViewModel
import offer.FreeTrialPeriodResourceProvider
import offers.OffersState
import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import offers.PremiumOffersResourceProvider
import offer.PremiumOffersSubscribeWarningResourceProvider
import offers.ViewState

import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import com.obnomex.feature.authentication.domain.common.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase
import com.obnomex.feature.premium.domain.offer.usecase.GetEmptyOffersPageModeConfigUseCase
import com.obnomex.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase as ComputeUpgradeReplacementModeUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase

import javax.inject.Inject

import partner.PartnerStoreDeeplinkProvider

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan

import fr.m6.m6replay.deeplink.DeepLinkCreator

import fr.m6.m6replay.user.UserManager2 as UserManager

import app.resources4.BoolResources
import app.resources4.StringResources

import livedata.LiveDataUtils as FlowStateHelper

import config.Config

/**
 * Parameters marked val stay readable as properties because the uiState initializer and the text
 * methods use them; isOfferSubscribed and deepLinkCreator are kept and also forwarded to the base
 * class. Kotlin assigns these constructor properties before it runs the uiState initializer in the
 * class body, which is why getPrimaryActionText can already reach
 * defaultPremiumOffersResourceProvider when the seed state is built. The connection status for
 * that seed is read once, at construction, so a later login does not change the seed itself. Since
 * scan emits its seed first, the first state carries this label.
 */
class DefaultPremiumOffersViewModel @Inject constructor(
    computeUpgradeReplacementMode: ComputeUpgradeReplacementModeUseCase,
    getSubscribableOffers: GetSubscribableOffersUseCase,
    observeUserSubscriptions: ObserveUserSubscriptionsUseCase,
    isLoadingUserSubscriptions: IsLoadingUserSubscriptionsUseCase,
    getFormByFlowName: GetFormByFlowNameUseCase,
    combineProfileFields: CombineProfileFieldsHelper,
    getBundleStrings: GetBundleStringsUseCase,
    taggingPlan: SubscriptionFlowTaggingPlan,
    subscribeWarningResourceProvider: PremiumOffersSubscribeWarningResourceProvider,
    val isOfferSubscribed: IsOfferSubscribedUseCase,
    userManager: UserManager,
    refreshUserSubscriptions: RefreshUserSubscriptionsUseCase,
    config: Config,
    val deepLinkCreator: DeepLinkCreator,


    val freeTrialPeriodResourceProvider: FreeTrialPeriodResourceProvider,
    val priceTrialPeriodResourceProvider: PeriodResourceProvider,
    val defaultPremiumOffersResourceProvider: PremiumOffersResourceProvider,
    val getEmptyOffersPageModeConfig: GetEmptyOffersPageModeConfigUseCase,
    val partnerStoreDeeplinkProvider: PartnerStoreDeeplinkProvider,
) : BaseViewModel(
    computeUpgradeReplacementModeUseCase = computeUpgradeReplacementMode,
    getSubscribableOffersUseCase = getSubscribableOffers,
    userManager = userManager,
    observeUserSubscriptionsUseCase = observeUserSubscriptions,
    isLoadingUserSubscriptionsUseCase = isLoadingUserSubscriptions,
    getFormByFlowNameUseCase = getFormByFlowName,
    combineProfileFields = combineProfileFields,
    getBundleStringsUseCase = getBundleStrings,
    taggingPlan = taggingPlan,
    subscribeWarningResourceProvider = subscribeWarningResourceProvider,
    refreshUserSubscriptionsUseCase = refreshUserSubscriptions,
    config = config,
    deepLinkCreator = deepLinkCreator,
    isOfferSubscribedUseCase = isOfferSubscribed,
) {

    // Folds the incoming updates into the view state, starting from the initial offers state
    val uiState = FlowStateHelper.toState(
        stateChanges
            .scan(OffersState(getPrimaryActionText(userManager.isConnected()))) { state, subscriptionState ->
                subscriptionState.toViewState(
                    offersState = state,
                    isOfferSubscribed = isOfferSubscribed,
                    deepLinkCreator = deepLinkCreator,
                    freeTrialPeriodResourceProvider = freeTrialPeriodResourceProvider,
                    priceTrialPeriodResourceProvider = priceTrialPeriodResourceProvider,
                    defaultPremiumOffersResourceProvider = defaultPremiumOffersResourceProvider,
                    getEmptyOffersPageModeConfig = getEmptyOffersPageModeConfig,
                    partnerStoreDeeplinkProvider = partnerStoreDeeplinkProvider,
                )
            }
            .distinctUntilChanged(),
        disposables,
        true,
    )

    // Reads the latest value held by uiState and casts it to ViewState, giving null when nothing
    // is held.
    override fun currentViewState(): ViewState? = uiState.value as ViewState?

    fun getPrimaryActionText(isLoggedIn: Boolean): String {
        // The cast throws ClassCastException unless the injected PremiumOffersResourceProvider is
        // a DefaultPremiumOffersResourceProvider, whose context supplies the Android resources
        // used below.
        val resourceProvider = defaultPremiumOffersResourceProvider as DefaultPremiumOffersResourceProvider
        // There are three outcomes. Logged in with the can_access_settings_without_subscription
        // flag true gives the my-account label, and logged in with the flag false gives the logout
        // label. Logged out gives the login label without the flag being read, because &&
        // short-circuits. Example: isLoggedIn = true with the flag false falls through to the
        // logout branch.
        return if (isLoggedIn && resourceProvider.context.resources.getBoolean(BoolResources.can_access_settings_without_subscription)) {
            resourceProvider.context.resources.getString(StringResources.premium_subscriptionMyAccount_action)
        } else if (isLoggedIn) {
            resourceProvider.context.resources.getString(StringResources.all_logout_action)
        } else {
            resourceProvider.context.resources.getString(StringResources.paywall_login_action)
        }
    }

    // Uses the same branches as getPrimaryActionText for the second button: the my-account label
    // when logged in with the settings flag on, otherwise switch-account when logged in and pair
    // when logged out.
    fun getSecondaryActionText(isLoggedIn: Boolean): String {
        // Has the same cast precondition as getPrimaryActionText.
        val resourceProvider = defaultPremiumOffersResourceProvider as DefaultPremiumOffersResourceProvider
        return if (isLoggedIn && resourceProvider.context.resources.getBoolean(BoolResources.can_access_settings_without_subscription)) {
            resourceProvider.context.resources.getString(StringResources.premium_subscriptionMyAccount_action)
        } else if (isLoggedIn) {
            // Context.getString reads the same Android resources as the resources.getString calls
            // above.
            resourceProvider.context.getString(StringResources.paywall_switchAccount_action)
        } else {
            resourceProvider.context.getString(StringResources.paywall_pair_action)
        }
    }
}
