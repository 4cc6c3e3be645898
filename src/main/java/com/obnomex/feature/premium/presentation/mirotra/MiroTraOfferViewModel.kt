/*
 * Extends AbstractPremiumOffersViewModel for the MiroTra offer screen. Most constructor
 * dependencies go straight to the base, while isOfferSubscribed, the two period resource providers
 * and the coupon resource provider are also kept as properties. The screen state combines a
 * UserConnectedFlow carrying an action label with a SubscriptionRefreshFunction bound to this view
 * model; the result is turned into a flow and held by stateIn in coroutineScope. uiState exposes
 * that held value, and getActionLabel picks the label text from the connection state and a boolean
 * resource.
 */
package com.obnomex.feature.premium.presentation.mirotra

import offer.AbstractPremiumOffersViewModel as BaseViewModel
import offer.FreeTrialPeriodResourceProvider
import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import offer.PremiumOffersSubscribeWarningResourceProvider
import offer.ViewState
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import com.obnomex.feature.authentication.domain.common.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase
import com.obnomex.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase as ComputeUpgradeReplacementModeUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase
import javax.inject.Inject
import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan
import fr.m6.m6replay.user.UserManager2 as UserManager
import fr.m6.m6replay.deeplink.DeepLinkCreator
import app.resources4.BoolResources
import app.resources4.StringResources
import subscription.SubscriptionRefreshFunction
import livedata.LiveDataUtils as FlowStateHelper
import coupon.FreeCouponOfferResourceProvider
import coupon.UserConnectedFlow
import config.Config

/**
 * Plain parameters are only forwarded to the base constructor, whose order differs from this list
 * (userManager goes third there and isOfferSubscribed goes last). Any reordering here must keep
 * the base call matched argument by argument.
 */
class MiroTraOfferViewModel @Inject constructor(
    computeUpgradeReplacementMode: ComputeUpgradeReplacementModeUseCase,
    getSubscribableOffers: GetSubscribableOffersUseCase,
    observeUserSubscriptions: ObserveUserSubscriptionsUseCase,
    isLoadingUserSubscriptions: IsLoadingUserSubscriptionsUseCase,
    getFormByFlowName: GetFormByFlowNameUseCase,
    combineProfileFields: CombineProfileFieldsHelper,
    getBundleStrings: GetBundleStringsUseCase,
    taggingPlan: SubscriptionFlowTaggingPlan,
    subscribeWarningResourceProvider: PremiumOffersSubscribeWarningResourceProvider,
    private val isOfferSubscribed: IsOfferSubscribedUseCase,
    userManager: UserManager,
    refreshUserSubscriptions: RefreshUserSubscriptionsUseCase,
    config: Config,
    deepLinkCreator: DeepLinkCreator,
    private val freeTrialPeriodResourceProvider: FreeTrialPeriodResourceProvider,
    val priceTrialPeriodResourceProvider: PeriodResourceProvider,
    private val miroTraResourceProvider: FreeCouponOfferResourceProvider,
) : BaseViewModel(
    computeUpgradeReplacementMode,
    getSubscribableOffers,
    userManager,
    observeUserSubscriptions,
    isLoadingUserSubscriptions,
    getFormByFlowName,
    combineProfileFields,
    getBundleStrings,
    taggingPlan,
    subscribeWarningResourceProvider,
    refreshUserSubscriptions,
    config,
    deepLinkCreator,
    isOfferSubscribed,
) {

    /**
     * getActionLabel runs during construction. miroTraResourceProvider is a constructor
     * property, so it is assigned before this initializer runs. The label string is computed once
     * from userManager.isConnected() at that moment and is not recomputed here if the connection
     * state changes later.
     */
    private val state = FlowStateHelper.stateIn(
        stateCombiner.combine(
            UserConnectedFlow(getActionLabel(userManager.isConnected())),
            SubscriptionRefreshFunction(this, 2)
        )
            .toFlow(),
        coroutineScope,
        true
    )

    /**
     * This is a getter, not a stored copy: each read returns the current value of state, so
     * callers see updates made after construction.
     */
    override val uiState: ViewState
        get() = state.value

    /**
     * miroTraResourceProvider must be a DefaultMiroTraOfferResourceProvider; any other
     * implementation makes this cast throw ClassCastException.
     */
    fun getActionLabel(isConnected: Boolean): String {
        // Every label below is read through the cast provider's context, so the text comes from
        // that Context's resources.
        val provider = miroTraResourceProvider as DefaultMiroTraOfferResourceProvider
        return when {
            // Branch order matters here. A connected user with
            // can_access_settings_without_subscription true gets the my-account label. The same
            // user with it false falls through to the logout label. A disconnected user gets the
            // login label, and the boolean resource is never read because && stops at false.
            isConnected && provider.context.resources.getBoolean(BoolResources.can_access_settings_without_subscription) -> {
                provider.context.resources.getString(StringResources.miroTraOffer_myAccount_action)
            }

            isConnected -> {
                provider.context.resources.getString(StringResources.all_logout_action)
            }

            else -> {
                provider.context.resources.getString(StringResources.paywall_login_action)
            }
        }
    }
}
