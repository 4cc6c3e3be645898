/*
 * Extends BasePremiumOffersViewModel with a screen state derived from the offerList stream. Each
 * incoming offer result is reduced by an OfferListTransformations into a new PremiumOffersState,
 * starting from InitialOffersState. Consecutive equal states are dropped, and the rest are exposed
 * as LiveData whose subscription is tied to compositeDisposable. Most constructor dependencies go
 * straight to the base class. The trial and simple period providers, the period and price
 * formatters and the resource manager are used to build the transformations object. getState reads
 * the latest state synchronously.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import androidx.lifecycle.LiveData

import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase

import premiumoffers.InitialOffersState
import premiumoffers.OfferListTransformations
import offers.BlocksPremiumOffersResourceManager as ResourceManager

import offerspresentation.BasePremiumOffersViewModel
import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import offerspresentation.PremiumOffersState
import offerspresentation.SubscribeWarningResourceProvider

import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPriceAndPeriodUseCase
import fr.m6.m6replay.feature.premium.presentation.offer.PackInformationTrialPeriod
import fr.m6.m6replay.feature.premium.presentation.offer.SimplePeriod

import javax.inject.Inject

import livedata.toLiveData

import fr.m6.m6replay.receiver.DeepLinkCreator

import fr.m6.m6replay.analytics.TaggingPlan

import config.Config
import fr.m6.m6replay.user.UserManager2

/**
 * Arguments to BasePremiumOffersViewModel are positional and follow its parameter order, not this
 * constructor's; for example, getBundleStringsUseCase is passed before taggingPlan.
 * isOfferSubscribedUseCase, deepLinkCreator and resourceManager are kept as properties, while the
 * other parameters are used only during construction.
 */
class BlocksPremiumOffersViewModel @Inject constructor(
    computeUpgradeProrationModeUseCase: ComputeUpgradeProrationModeUseCase,
    getSubscribableOffersUseCase: GetSubscribableOffersUseCase,
    userManager: UserManager2,
    observeUserSubscriptionsUseCase: ObserveUserSubscriptionsUseCase,
    isLoadingUserSubscriptionsUseCase: IsLoadingUserSubscriptionsUseCase,
    getFormByFlowNameUseCase: GetFormByFlowNameUseCase,
    combineProfileFields: CombineProfileFieldsHelper,
    taggingPlan: TaggingPlan,
    getBundleStringsUseCase: GetBundleStringsUseCase,
    subscribeWarningResourceProvider: SubscribeWarningResourceProvider,
    private val isOfferSubscribedUseCase: IsOfferSubscribedUseCase,
    formatPeriodUseCase: FormatPeriodUseCase,
    @PackInformationTrialPeriod trialPeriodResourceProvider: PeriodResourceProvider,
    @SimplePeriod simplePeriodResourceProvider: PeriodResourceProvider,
    refreshUserSubscriptionsUseCase: RefreshUserSubscriptionsUseCase,
    config: Config,
    private val deepLinkCreator: DeepLinkCreator,
    private val resourceManager: ResourceManager,
    formatPriceAndPeriodUseCase: FormatPriceAndPeriodUseCase
) : BasePremiumOffersViewModel(
    computeUpgradeProrationModeUseCase,
    getSubscribableOffersUseCase,
    userManager,
    observeUserSubscriptionsUseCase,
    isLoadingUserSubscriptionsUseCase,
    getFormByFlowNameUseCase,
    combineProfileFields,
    getBundleStringsUseCase,
    taggingPlan,
    subscribeWarningResourceProvider,
    refreshUserSubscriptionsUseCase,
    config,
    deepLinkCreator,
    isOfferSubscribedUseCase
) {

    // Folds the offer list updates into the screen state, starting from the initial state
    private  val stateLiveData: LiveData<PremiumOffersState> = offerList
        .scan(InitialOffersState) { state, result -> offerListTransformations.reduce(state, result) }
        .distinctUntilChanged()
        .toLiveData(compositeDisposable, true)

    // Kotlin initialises properties in declaration order, so this is assigned after
    // stateLiveData's chain has been built. The scan reducer reads it only when a result is
    // reduced, not when the chain is declared. userManager and isOfferSubscribedUseCase are shared
    // with the base class.
    private val offerListTransformations = OfferListTransformations(
        resourceManager,
        trialPeriodResourceProvider,
        simplePeriodResourceProvider,
        userManager,
        isOfferSubscribedUseCase,
        formatPeriodUseCase,
        formatPriceAndPeriodUseCase
    )

    // Returns the most recent state held by the LiveData, or null while none has been set; it does
    // not wait for offerList to emit, and equal consecutive states never replace it.
    override fun getState(): PremiumOffersState? = stateLiveData.value
}
