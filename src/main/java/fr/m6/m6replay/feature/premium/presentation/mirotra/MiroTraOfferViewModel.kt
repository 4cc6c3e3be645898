/*
 * Shows a single coupon offer on a screen and keeps the text of the account button in step with
 * whether the user is signed in. The base view model emits `State` actions on `stateObservable`.
 * `reduce` folds each action into a `MiroTraState`, starting from a `NotInitialized` seed, and the
 * result reaches observers as `LiveData`. Loading, error and content actions replace the screen
 * state but carry the button text forward. A user-state change rewrites only that text and marks
 * the state with `FreeTrialDelta`.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import androidx.lifecycle.LiveData

import config.Config
import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase
import app.premium4.MiroTraOfferStrings
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase
import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.HasMiroTraAvailableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.sso.domain.usecase.GetOperatorListUseCase
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase
import livedata.toLiveData
import premium.offers.OfferCardContentItem
import premium.offer.ui.toOfferCard
import offer.AbstractPremiumOffersViewModel
import app.premium.offer.OfferLabelProvider
import offer.PremiumOffersSubscribeWarningResourceProvider
import app.premium.offer.PremiumOffersTexts
import app.policy.ContentRatingFilter
import app.tracking2.SubscriptionListener
import fr.m6.m6replay.user.UserManager2
import javax.inject.Inject

/**
 * Passes most collaborators straight to the base class and keeps as fields only those needed to
 * build the offer card and its labels.
 */
class MiroTraOfferViewModel @Inject constructor(
    computeUpgradeProrationModeUseCase: ComputeUpgradeProrationModeUseCase,
    getSubscribableOffersUseCase: GetSubscribableOffersUseCase,
    getSsoOperatorsUseCase: GetOperatorListUseCase,
    observeUserSubscriptionsUseCase: ObserveUserSubscriptionsUseCase,
    isLoadingUserSubscriptionsUseCase: IsLoadingUserSubscriptionsUseCase,
    getFormByFlowNameUseCase: GetFormByFlowNameUseCase,
    combineProfileFields: CombineProfileFieldsHelper,
    getBundleStringsUseCase: GetBundleStringsUseCase,
    taggingPlan: SubscriptionListener,
    subscribeWarningResourceProvider: PremiumOffersSubscribeWarningResourceProvider,
    private val isOfferSubscribedUseCase: IsOfferSubscribedUseCase,
    canAccessAreasUseCase: CanAccessAreasUseCase,
    userManager: UserManager2,
    canAccessRatedContentUseCase: ContentRatingFilter,
    hasMiroTraAvailableOffersUseCase: HasMiroTraAvailableOffersUseCase,
    refreshUserSubscriptionsUseCase: RefreshUserSubscriptionsUseCase,
    private val config: Config,
    private val freeTrialPeriodResourceProvider: PremiumOffersTexts,
    private val priceTrialPeriodResourceProvider: OfferLabelProvider,
    private val miroTraResourceProvider: MiroTraOfferStrings,
) : AbstractPremiumOffersViewModel(
    computeUpgradeProrationModeUseCase = computeUpgradeProrationModeUseCase,
    getSubscribableOffersUseCase = getSubscribableOffersUseCase,
    getSsoOperatorsUseCase = getSsoOperatorsUseCase,
    userManager = userManager,
    observeUserSubscriptionsUseCase = observeUserSubscriptionsUseCase,
    isLoadingUserSubscriptionsUseCase = isLoadingUserSubscriptionsUseCase,
    getFormByFlowNameUseCase = getFormByFlowNameUseCase,
    combineProfileFields = combineProfileFields,
    getBundleStringsUseCase = getBundleStringsUseCase,
    taggingPlan = taggingPlan,
    resourceProvider = subscribeWarningResourceProvider,
    hasMiroTraAvailableOffersUseCase = hasMiroTraAvailableOffersUseCase,
    refreshUserSubscriptionsUseCase = refreshUserSubscriptionsUseCase,
    config = config,
    isOfferSubscribedUseCase = isOfferSubscribedUseCase,
    canAccessAreasUseCase = canAccessAreasUseCase,
    canAccessRatedContentUseCase = canAccessRatedContentUseCase,
) {
    // Every variant carries the account button text and a delta; every variant except
    // `NotInitialized` also carries the screen arguments.
    sealed class MiroTraState : ScreenState {
        abstract val accountButtonText: String
        abstract val delta: Delta

        data class NotInitialized(
            override val accountButtonText: String,
            override val delta: Delta = Delta.NoDelta,
        ) : MiroTraState()

        data class Loading(
            override val accountButtonText: String,
            override val arguments: Arguments,
            override val delta: Delta = Delta.NoDelta,
        ) : MiroTraState(), HasArguments

        /**
         * `items` holds only the coupon offers, while `model` describes just the first of them.
         */
        data class Success(
            override val accountButtonText: String,
            override val arguments: Arguments,
            override val items: List<SubscribableOffer>,
            override val formItems: List<FormItem>,
            override val delta: Delta = Delta.NoDelta,
            val model: MiroTraOfferModel,
        ) : MiroTraState(), HasArguments, ItemsState

        /**
         * `message` comes either from the base action or from the resource provider's generic
         * error message when no coupon offer can be shown.
         */
        data class Error(
            override val accountButtonText: String,
            override val arguments: Arguments,
            override val delta: Delta = Delta.NoDelta,
            val message: String,
        ) : MiroTraState(), HasArguments
    }

    // Header title plus the display card built for the first coupon offer.
    data class MiroTraOfferModel(
        val headerTitle: String,
        val item: OfferCardContentItem,
    )

    // `NoDelta` is the default for every state, so any Loading, Error or ChangeContent action
    // resets it; only `UserStateChanged` sets `FreeTrialDelta`.
    sealed class Delta {
        object NoDelta : Delta()
        object FreeTrialDelta : Delta()
    }

    // `scan` seeds the fold with the button text for the connection status at construction time.
    // Because the states are data classes, `distinctUntilChanged` compares them by value and drops
    // an action that rebuilds an identical state.
    val state: LiveData<MiroTraState> =
        stateObservable.scan(
            MiroTraState.NotInitialized(
                accountButtonText = if (userManager.isConnected()) {
                    // Connected users get `getDescription()` and others get `getTitle2()`; the
                    // `UserStateChanged` branch of `reduce` repeats the same choice.
                    miroTraResourceProvider.getDescription()
                } else {
                    miroTraResourceProvider.getTitle2()
                },
            ),
            ::reduce,
        )
            .distinctUntilChanged()
            .toLiveData(disposables, true)

    // Returns whatever the `LiveData` currently holds, which may be null before it has received a
    // value.
    override fun getState(): ScreenState? = state.value

    // Pure fold with no side effects. Every branch copies `accountButtonText` from the previous
    // state, except `UserStateChanged`, which recomputes it from the action.
    private fun reduce(
        state: MiroTraState,
        action: State,
    ): MiroTraState = when (action) {
        is State.Loading -> {
            // Arguments come from the action, and the delta falls back to `NoDelta`.
            MiroTraState.Loading(
                accountButtonText = state.accountButtonText,
                arguments = action.arguments,
            )
        }

        is State.Error -> {
            MiroTraState.Error(
                accountButtonText = state.accountButtonText,
                arguments = action.arguments,
                message = action.message
            )
        }

        is State.ChangeContent -> {
            // Only coupon offers are shown on this screen
            val couponOffers = action.items.filter { it.subscriptionMethod is SubscriptionMethod.Coupon }
            // Only the first coupon offer becomes a card; any others stay in `items` of the
            // resulting `Success`.
            val miroTraOffer = couponOffers.firstOrNull()
            // Null when there is no coupon offer. Otherwise `isCurrentOffer` is evaluated once
            // here, so the card reflects subscription status at the time of this action only.
            val offerModel =
                miroTraOffer?.let { offer ->
                    toOfferCard(
                        offer = offer,
                        offerCardResourceProvider = miroTraResourceProvider,
                        freeTrialPeriodResourceProvider = freeTrialPeriodResourceProvider,
                        pricePeriodResourceProvider = priceTrialPeriodResourceProvider,
                        isCurrentOffer = isOfferSubscribedUseCase.apply(offer),
                        config = config,
                    )
                }?.let {
                    MiroTraOfferModel(
                        headerTitle = miroTraResourceProvider.getActionLabel(),
                        item = it,
                    )
                }

            // For example, if `action.items` holds two offers and neither uses
            // `SubscriptionMethod.Coupon`, then `couponOffers` is empty, `offerModel` is null, and
            // the screen moves to `Error` with the provider's error message instead of the
            // action's.
            if (couponOffers.isNotEmpty() && offerModel != null) {
                MiroTraState.Success(
                    accountButtonText = state.accountButtonText,
                    arguments = action.arguments,
                    items = couponOffers,
                    model = offerModel,
                    formItems = action.formItems,
                )
            } else {
                MiroTraState.Error(
                    accountButtonText = state.accountButtonText,
                    arguments = action.arguments,
                    message = miroTraResourceProvider.getErrorMessage(),
                )
            }
        }

        is State.UserStateChanged -> {
            // Uses the connection flag carried by the action, not `userManager`, so the text
            // follows the emitted event.
            val accountButtonText = if (action.isConnected) {
                miroTraResourceProvider.getDescription()
            } else {
                miroTraResourceProvider.getTitle2()
            }

            // Rebuilds the same variant with its other fields kept unchanged: arguments, message,
            // items, form items and model. Only the button text and the delta are replaced.
            when (state) {
                is MiroTraState.NotInitialized -> {
                    MiroTraState.NotInitialized(
                        accountButtonText = accountButtonText,
                        delta = Delta.FreeTrialDelta
                    )
                }

                is MiroTraState.Loading -> {
                    MiroTraState.Loading(
                        accountButtonText = accountButtonText,
                        arguments = state.arguments,
                        delta = Delta.FreeTrialDelta
                    )
                }

                is MiroTraState.Error -> {
                    MiroTraState.Error(
                        accountButtonText = accountButtonText,
                        arguments = state.arguments,
                        delta = Delta.FreeTrialDelta,
                        message = state.message,
                    )
                }

                is MiroTraState.Success -> {
                    // The existing `model` is reused rather than rebuilt, so the card, including
                    // its current-offer flag, stays as computed at the last `ChangeContent`.
                    MiroTraState.Success(
                        accountButtonText = accountButtonText,
                        arguments = state.arguments,
                        items = state.items,
                        formItems = state.formItems,
                        delta = Delta.FreeTrialDelta,
                        model = state.model,
                    )
                }
            }
        }
    }
}
