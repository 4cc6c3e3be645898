/*
 * Turns the base offers view model's stream of state changes into a screen-specific State and
 * exposes it as LiveData. The parent's stateObservable is folded with scan through reduce,
 * starting from a NotInitialized state whose account button label depends on whether the user is
 * connected at construction. Consecutive equal states are dropped with distinctUntilChanged. On a
 * content change, reduce filters the offers, builds offer cards and a PremiumOffersModel. On a
 * user-state change, it swaps the connection-dependent labels while keeping the current state's
 * data. The account button text is carried from each state into the next and is replaced only by
 * user-state changes.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import androidx.lifecycle.LiveData

import app.policy.ContentRatingFilter

import offer.AbstractPremiumOffersViewModel
import app.premium.offer.OfferLabelProvider
import app.premium.offer.PremiumOffersDialogResources
import offer.PremiumOffersSubscribeWarningResourceProvider
import app.premium.offer.PremiumOffersTexts

import app.tracking2.SubscriptionListener

import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase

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

import config.Config as Config2

import livedata.toLiveData

import premium.offer.ui.toOfferCard
import premium.offers.PremiumOffersModel

import premium.offers.EmptyContentMobile
import premium.offers.EmptyContentTv

import javax.inject.Inject

import fr.m6.m6replay.user.UserManager2

/**
 * Most dependencies are only forwarded to the base class. The ones kept as private properties are
 * those reduce and the scan seed read directly: the subscription check, user manager, config and
 * the three text providers.
 */
class DefaultPremiumOffersViewModel @Inject constructor(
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
    private val userManager: UserManager2,
    canAccessRatedContentUseCase: ContentRatingFilter,
    hasMiroTraAvailableOffersUseCase: HasMiroTraAvailableOffersUseCase,
    refreshUserSubscriptionsUseCase: RefreshUserSubscriptionsUseCase,
    private val config: Config2,
    private val freeTrialPeriodResourceProvider: PremiumOffersTexts,
    private val priceTrialPeriodResourceProvider: OfferLabelProvider,
    private val defaultPremiumOffersResourceProvider: PremiumOffersDialogResources
) : AbstractPremiumOffersViewModel(
    computeUpgradeProrationModeUseCase,
    getSubscribableOffersUseCase,
    getSsoOperatorsUseCase,
    userManager,
    observeUserSubscriptionsUseCase,
    isLoadingUserSubscriptionsUseCase,
    getFormByFlowNameUseCase,
    combineProfileFields,
    getBundleStringsUseCase,
    taggingPlan,
    subscribeWarningResourceProvider,
    hasMiroTraAvailableOffersUseCase,
    refreshUserSubscriptionsUseCase,
    config,
    isOfferSubscribedUseCase,
    canAccessAreasUseCase,
    canAccessRatedContentUseCase
) {

    // The seed is built once, when the property is initialised, so isConnected is read a single
    // time here. Later connection changes reach the state only through UserStateChanged events.
    // The states are data classes, so distinctUntilChanged compares them field by field, delta
    // included.
    internal val stateLiveData: LiveData<State> = stateObservable
        .scan(
            State.NotInitialized(
                accountButtonText = if (userManager.isConnected()) {
                    defaultPremiumOffersResourceProvider.variantLabel
                } else {
                    defaultPremiumOffersResourceProvider.offerCodeLabel
                }
            ),
            ::reduce
        )
        .distinctUntilChanged()
        .toLiveData(disposables, true)

    // Returns whatever the LiveData currently holds, which may be null until the first state has
    // been set.
    override fun getState(): ScreenState? = stateLiveData.value

    // Builds the next State from the previous one and a base-class change. The when is used as an
    // expression without else, so its four branches must cover every kind of change the compiler
    // knows of.
    private fun reduce(state: State, stateChange: AbstractPremiumOffersViewModel.State): State {
        // Declared without a value and assigned only in the UserStateChanged branch, the one
        // branch that reads it.
        val accountButtonText: String

        return when (stateChange) {
            is AbstractPremiumOffersViewModel.State.ChangeContent -> {
                // For example, a Coupon offer and a RaldaVia offer with a null state are both
                // dropped, while a RaldaVia offer with a state is kept. This filtered list becomes
                // both the source of the cards and Success.items.
                val items = stateChange.items.filter { offer ->
                    when (val strategy = offer.subscriptionMethod) {
                        // NotSubscribable and coupon offers are not displayed on the premium offers screen
                        is SubscriptionMethod.NotSubscribable, is SubscriptionMethod.Coupon -> false
                        // Filter out store billing offers without a state
                        is SubscriptionMethod.RaldaVia -> strategy.state != null
                        else -> true
                    }
                }
                // mapNotNull skips any offer for which toOfferCard returns null. The card list can
                // therefore be shorter than items, for example three offers yielding two cards.
                // Each card is flagged as current by asking isOfferSubscribedUseCase about that
                // offer.
                val offerCardContentItems = items.mapNotNull {
                    toOfferCard(
                        offer = it,
                        offerCardResourceProvider = defaultPremiumOffersResourceProvider,
                        freeTrialPeriodResourceProvider = freeTrialPeriodResourceProvider,
                        pricePeriodResourceProvider = priceTrialPeriodResourceProvider,
                        isCurrentOffer = isOfferSubscribedUseCase.apply(it),
                        config = config
                    )
                }
                // bundleStrings may be null, in which case the header title falls back to an empty
                // string and the common features to an empty list.
                val bundleStrings = stateChange.bundleStrings
                // The TV empty-state action text here reads the connection from userManager at
                // reduce time. The UserStateChanged branch instead takes it from the event's
                // isConnected, so the two sources decide the same label.
                val premiumOffersModel = PremiumOffersModel(
                    headerTitle = bundleStrings?.payWallClaimTitle ?: "",
                    commonFeatures = bundleStrings?.offersCommonFeatures ?: emptyList(),
                    items = offerCardContentItems,
                    hasMiroTra = stateChange.hasMiroTra,
                    formItems = stateChange.formItems,
                    emptyContentMobile = EmptyContentMobile(
                        message = defaultPremiumOffersResourceProvider.retryLabel.orEmpty(),
                        actionText = defaultPremiumOffersResourceProvider.positiveButtonLabel.orEmpty()
                    ),
                    emptyContentTv = EmptyContentTv(
                        title = defaultPremiumOffersResourceProvider.messageLabel,
                        subtitle = defaultPremiumOffersResourceProvider.negativeButtonLabel.orEmpty(),
                        description = defaultPremiumOffersResourceProvider.closeLabel,
                        actionText = if (userManager.isConnected()) {
                            defaultPremiumOffersResourceProvider.pspLabel
                        } else {
                            defaultPremiumOffersResourceProvider.errorLabel.orEmpty()
                        },
                        logoServiceCode = defaultPremiumOffersResourceProvider.infoLabel
                    )
                )

                // The previous state's accountButtonText is kept, and delta falls back to NoDelta.
                // A content change that follows a user-state change therefore clears the
                // ProrationDelta marker.
                State.Success(
                    accountButtonText = state.accountButtonText,
                    arguments = stateChange.arguments,
                    items = items,
                    formItems = stateChange.formItems,
                    model = premiumOffersModel
                )
            }

            is AbstractPremiumOffersViewModel.State.Loading ->
                State.Loading(
                    accountButtonText = state.accountButtonText,
                    arguments = stateChange.arguments
                )

            is AbstractPremiumOffersViewModel.State.UserStateChanged -> {
                // Both connection-dependent labels are recomputed from the event rather than from
                // userManager. The choice of variantLabel versus offerCodeLabel matches the one
                // made for the scan seed.
                accountButtonText = if (stateChange.isConnected) {
                    defaultPremiumOffersResourceProvider.variantLabel
                } else {
                    defaultPremiumOffersResourceProvider.offerCodeLabel
                }
                val premiumEmptyStateActionText = if (stateChange.isConnected) {
                    defaultPremiumOffersResourceProvider.pspLabel
                } else {
                    defaultPremiumOffersResourceProvider.errorLabel.orEmpty()
                }
                // Every state this branch produces carries ProrationDelta. An otherwise identical
                // NoDelta state is thus unequal to it, so distinctUntilChanged passes it through
                // even when the labels did not change.
                val delta = Delta.ProrationDelta
                // The new label is applied to whichever state is current, and that state's
                // arguments, items, form items, message and action are copied over unchanged. A
                // change arriving before initialisation still updates the NotInitialized label.
                when (state) {
                    is State.NotInitialized -> State.NotInitialized(
                        accountButtonText = accountButtonText,
                        delta = delta
                    )
                    is State.Loading -> State.Loading(
                        accountButtonText = accountButtonText,
                        arguments = state.arguments,
                        delta = delta
                    )
                    is State.Error -> State.Error(
                        accountButtonText = accountButtonText,
                        arguments = state.arguments,
                        delta = delta,
                        message = state.message,
                        action = state.action
                    )
                    is State.Success -> {
                        // Only Success holds a model, and only the TV empty-state action text
                        // inside it is replaced. The mobile empty content and the offer cards keep
                        // the values built on the last content change.
                        val premiumOffersModel = state.model.copy(
                            emptyContentTv = state.model.emptyContentTv.copy(
                                actionText = premiumEmptyStateActionText
                            )
                        )

                        State.Success(
                            accountButtonText = accountButtonText,
                            arguments = state.arguments,
                            items = state.items,
                            formItems = state.formItems,
                            delta = delta,
                            model = premiumOffersModel
                        )
                    }
                }
            }

            is AbstractPremiumOffersViewModel.State.Error ->
                State.Error(
                    accountButtonText = state.accountButtonText,
                    arguments = stateChange.arguments,
                    message = stateChange.message,
                    action = stateChange.action
                )
        }
    }

    // Every screen state carries the account button text and a delta. Loading, Error and Success
    // also implement HasArguments, and Success additionally exposes its filtered offers and form
    // items through ItemsState.
    sealed class State : ScreenState {
        abstract val accountButtonText: String
        abstract val delta: Delta

        data class NotInitialized(override val accountButtonText: String, override val delta: Delta = Delta.NoDelta) : State()

        data class Loading(
            override val accountButtonText: String,
            override val arguments: Arguments,
            override val delta: Delta = Delta.NoDelta
        ) : State(), HasArguments

        data class Error(
            override val accountButtonText: String,
            override val arguments: Arguments,
            override val delta: Delta = Delta.NoDelta,
            val message: String,
            val action: String
        ) : State(), HasArguments

        /**
         * items holds the filtered offers, while model.items holds the cards built from them. The
         * two lists can differ in length when toOfferCard returns null for some offers.
         */
        data class Success(
            override val accountButtonText: String,
            override val arguments: Arguments,
            override val items: List<SubscribableOffer>,
            override val formItems: List<FormItem>,
            override val delta: Delta = Delta.NoDelta,
            val model: PremiumOffersModel
        ) : State(), HasArguments, ItemsState
    }

    // Marks whether a state came from a user-state change (ProrationDelta) or from any other
    // change (NoDelta, the default in every State constructor).
    sealed class Delta {
        object ProrationDelta : Delta()
        object NoDelta : Delta()
    }
}
