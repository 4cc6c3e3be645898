/*
 * Exposes the premium offers screen as a stream of immutable states. Actions from the base class's
 * actionObservable are folded by reduce, starting from a seed state. Consecutive equal states are
 * dropped, and the result is published as LiveData whose subscription belongs to
 * compositeDisposable. The seed's account button text is chosen once, at construction, from the
 * user's connection status. ViewState and Delta define the values this stream carries, and
 * getCurrentState reads back the latest one.
 */
package fr.m6.m6replay.feature.premium.presentation.offers

import androidx.lifecycle.LiveData
import app.config.sources.RemoteConfig
import app.policy.ContentRatingFilter as CanAccessRatedContentUseCase
import app.common.premium.offers.OfferModel
import offer.AbstractPremiumOffersViewModel as OfferViewModel
import app.common.premium.offers.ResourceProvider
import app.common.premium.offers.StringsProvider
import app.common.tagging.PreferencesStore
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.common.rx.subscribeToLiveData
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.usecase.GetFieldsForScreenUseCase
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPriceAndPeriodUseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.IsOfferPurchasedUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.mirotra.domain.usecase.HasMiroTraAvailableOffersUseCase

/**
 * Hands nearly every dependency straight to the base view model and keeps only resourceProvider,
 * formatPeriod and formatPriceAndPeriod as its own properties; userManager is used both by the
 * base and for the seed state's button text.
 */
class DefaultPremiumOffersViewModel internal constructor(
        getAvailableOffersUseCase: GetAvailableOffersUseCase,
        observeUserSubscriptionsUseCase: ObserveUserSubscriptionsUseCase,
        isLoadingUserSubscriptionsUseCase: IsLoadingUserSubscriptionsUseCase,
        getFieldsForScreenUseCase: GetFieldsForScreenUseCase,
        getBundleStringsUseCase: GetBundleStringsUseCase,
        taggingPlan: PreferencesStore,
        subscribeWarningResourceManager: StringsProvider,
        isOfferPurchasedUseCase: IsOfferPurchasedUseCase,
        canAccessAreasUseCase: CanAccessAreasUseCase,
        userManager: UserManager2,
        canAccessRatedContentUseCase: CanAccessRatedContentUseCase,
        hasMiroTraAvailableOffersUseCase: HasMiroTraAvailableOffersUseCase,
        config: RemoteConfig,
        private val resourceProvider: ResourceProvider,
        private val formatPeriod: FormatPeriodUseCase,
        private val formatPriceAndPeriod: FormatPriceAndPeriodUseCase
) : OfferViewModel(
        getAvailableOffersUseCase = getAvailableOffersUseCase,
        user = userManager,
        observeUserSubscriptionsUseCase = observeUserSubscriptionsUseCase,
        isLoadingUserSubscriptionsUseCase = isLoadingUserSubscriptionsUseCase,
        getFieldsForScreenUseCase = getFieldsForScreenUseCase,
        getBundleStringsUseCase = getBundleStringsUseCase,
        taggingPlan = taggingPlan,
        subscribeWarningResourceManager = subscribeWarningResourceManager,
        hasMiroTraAvailableOffersUseCase = hasMiroTraAvailableOffersUseCase,
        config = config,
        isOfferPurchasedUseCase = isOfferPurchasedUseCase,
        canAccessAreasUseCase = canAccessAreasUseCase,
        canAccessRatedContentUseCase = canAccessRatedContentUseCase
) {

    // Folds the incoming actions into successive states, starting from a not-initialized state
    // whose account button text depends on the connection status.
    private val _state: LiveData<ViewState> = (
            actionObservable
                    .scan(ViewState.NotInitialized(
                            if (userManager.isConnected()) resourceProvider.getConnectedAccountButtonText()
                            else resourceProvider.getDisconnectedAccountButtonText()
                    ), ::reduce)
                    .distinctUntilChanged()
            ).subscribeToLiveData(compositeDisposable
    )

    // Latest emitted state, or null before the first emission.
    override fun getCurrentState(): OfferViewModel.State? {
        return _state.value
    }

    // All states are data classes, so distinctUntilChanged compares them field by field, and a
    // reduce step that rebuilds an identical state emits nothing new.
    sealed class ViewState : OfferViewModel.State {
        /**
         * The only state without arguments; its delta defaults to Unchanged, so the seed needs
         * just the button text.
         */
        data class NotInitialized(
                override val accountButtonText: String,
                override val delta: Delta = Delta.Unchanged
        ) : ViewState()

        /**
         * Unlike NotInitialized, it has no default delta, so every transition into Loading must
         * state its delta explicitly.
         */
        data class Loading(
                override val accountButtonText: String,
                override val arguments: OfferViewModel.Arguments,
                override val delta: Delta
        ) : ViewState(), OfferViewModel.WithArguments

        /**
         * Holds the same data as Loading plus a message, so moving between the two keeps the
         * arguments.
         */
        data class Error(
                override val accountButtonText: String,
                override val arguments: OfferViewModel.Arguments,
                override val delta: Delta,
                val message: String
        ) : ViewState(), OfferViewModel.WithArguments

        /**
         * The only state implementing WithItems, carrying both the available offers and the screen
         * fields together with an OfferModel.
         */
        data class Success(
                override val accountButtonText: String,
                override val arguments: OfferViewModel.Arguments,
                override val items: List<GetAvailableOffersUseCase.Result.Offer>,
                override val fields: List<Field>,
                override val delta: Delta,
                val model: OfferModel
        ) : ViewState(), OfferViewModel.WithItems, OfferViewModel.WithArguments

        /**
         * Every state must carry this text, so it passes from one state to the next in every case,
         * including Error.
         */
        abstract val accountButtonText: String

        /**
         * Required on every state, so each emission carries a Delta value.
         */
        abstract val delta: Delta
    }

    // Pairs an optional renew period text with an action label and a flag saying whether that
    // action can be triggered.
    data class PriceModel(
            val renewPeriod: String?,
            val actionText: String,
            val actionEnabled: Boolean
    )

    // Both cases are singleton objects, so comparing deltas by equality inside the data-class
    // states is exact.
    sealed class Delta {
        object Unchanged : Delta()

        object Reset : Delta()
    }
}
