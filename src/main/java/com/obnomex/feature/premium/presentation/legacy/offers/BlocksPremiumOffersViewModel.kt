/*
 * A view model that passes nearly all of its dependencies to the shared base offers view model. On
 * top of that it adds a formatter for offer texts and a LiveData view of the base class's state
 * stream. The view state is read synchronously from that LiveData. The formatter receives the same
 * user manager and subscription check that go to the base class, so its texts are built from the
 * same user and subscription data.
 */
package com.obnomex.feature.premium.presentation.legacy.offers

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan

import androidx.lifecycle.MutableLiveData

import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import com.obnomex.feature.authentication.domain.common.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase
import com.obnomex.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase as ComputeUpgradeReplacementModeUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.presentation.offer.PackInformationTrialPeriod
import fr.m6.m6replay.feature.premium.presentation.offer.SimplePeriod
import com.obnomex.feature.premium.presentation.subscription.usecase.FormatPeriodUseCase
import com.obnomex.feature.premium.presentation.subscription.usecase.FormatPriceAndPeriodUseCase

import config.Config

import fr.m6.m6replay.deeplink.DeepLinkCreator

import livedata.toLiveData

import javax.inject.Inject

import offers.BlocksPremiumOffersResourceManager
import offers.OfferFormatter

import offer.AbstractPremiumOffersViewModel as BaseViewModel
import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import offer.PremiumOffersSubscribeWarningResourceProvider
import premium.ViewState

import fr.m6.m6replay.user.UserManager2 as UserManager

/**
 * The two PeriodResourceProvider parameters share a type and are told apart only by their
 * qualifier annotations, so swapping them changes which labels the formatter uses.
 * isOfferSubscribedUseCase, deepLinkCreator and resourceManager are also kept as properties, while
 * every other parameter is used only during construction.
 */
class BlocksPremiumOffersViewModel @Inject constructor(
    computeUpgradeReplacementMode: ComputeUpgradeReplacementModeUseCase,
    getSubscribableOffersUseCase: GetSubscribableOffersUseCase,
    userManager: UserManager,
    observeUserSubscriptionsUseCase: ObserveUserSubscriptionsUseCase,
    isLoadingUserSubscriptionsUseCase: IsLoadingUserSubscriptionsUseCase,
    getFormByFlowNameUseCase: GetFormByFlowNameUseCase,
    combineProfileFields: CombineProfileFieldsHelper,
    taggingPlan: SubscriptionFlowTaggingPlan,
    getBundleStringsUseCase: GetBundleStringsUseCase,
    subscribeWarningResourceProvider: PremiumOffersSubscribeWarningResourceProvider,
    private val isOfferSubscribedUseCase: IsOfferSubscribedUseCase,
    formatPeriodUseCase: FormatPeriodUseCase,
    @PackInformationTrialPeriod trialPeriodResourceProvider: PeriodResourceProvider,
    @SimplePeriod simplePeriodResourceProvider: PeriodResourceProvider,
    refreshUserSubscriptionsUseCase: RefreshUserSubscriptionsUseCase,
    config: Config,
    private val deepLinkCreator: DeepLinkCreator,
    private val resourceManager: BlocksPremiumOffersResourceManager,
    formatPriceAndPeriodUseCase: FormatPriceAndPeriodUseCase
) : BaseViewModel(
    computeUpgradeReplacementMode = computeUpgradeReplacementMode,
    getSubscribableOffers = getSubscribableOffersUseCase,
    userManager = userManager,
    observeUserSubscriptions = observeUserSubscriptionsUseCase,
    isLoadingUserSubscriptions = isLoadingUserSubscriptionsUseCase,
    getFormByFlowName = getFormByFlowNameUseCase,
    combineProfileFields = combineProfileFields,
    getBundleStrings = getBundleStringsUseCase,
    taggingPlan = taggingPlan,
    warningResourceProvider = subscribeWarningResourceProvider,
    refreshUserSubscriptions = refreshUserSubscriptionsUseCase,
    config = config,
    deepLinkCreator = deepLinkCreator,
    isOfferSubscribed = isOfferSubscribedUseCase
) {
    // Fed from the base class's stateChanges. Both lambdas passed along the way return their input
    // unchanged, and the disposables handed to toLiveData are the base class's own.
    private val viewStateLiveData: MutableLiveData<ViewState> =
        stateChanges.m({ it }, { viewState -> viewState })
            .f().toLiveData(disposables, true)

    // Created once per view model in the initializer, which runs after the base class constructor,
    // and exposed as a public property.
    val offerFormatter: OfferFormatter = OfferFormatter(
        resourceManager = resourceManager,
        trialPeriodResourceProvider = trialPeriodResourceProvider,
        simplePeriodResourceProvider = simplePeriodResourceProvider,
        userManager = userManager,
        isOfferSubscribed = isOfferSubscribedUseCase,
        formatPeriod = formatPeriodUseCase,
        formatPriceAndPeriod = formatPriceAndPeriodUseCase
    )

    // Reads the current LiveData value without observing it, so the result is null before the
    // first state arrives and afterwards reflects only the latest state.
    override val viewState: ViewState?
        get() = viewStateLiveData.value
}
