/*
 * Builds the state of an offer page by folding the inherited actionObservable through
 * OfferReducer, starting from a NotInitialized state, and exposing the result as LiveData. The
 * constructor only forwards its dependencies to the base view model, keeping resourceManager for
 * the button texts. The sealed State holds the page's possible states: NotInitialized, then
 * Loading, Error or Success as the reducer decides. Each state carries a button text and a Delta,
 * and all states except NotInitialized also carry Arguments.
 */
package fr.m6.m6replay.feature.premium.mirotra.presentation.viewmodel

import androidx.lifecycle.LiveData
import fr.m6.m6replay.analytics.TaggingPlan
import app.config.sources.RemoteConfig
import app.base.common.feature.premium.mirotra.presentation.viewmodel.OfferReducer
import app.base.common.feature.premium.mirotra.presentation.viewmodel.OfferResourceManager
import app.base.common.feature.premium.offer.viewmodel.OfferItem
import offer.AbstractPremiumOffersViewModel as OfferViewModel
import warning.SubscribeWarningResourceManager
import app.policy.ContentRatingFilter as CanAccessRatedContentUseCase
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.common.rx.subscribeToLiveData
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.usecase.GetFieldsForScreenUseCase
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase.Result.Offer
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.IsOfferPurchasedUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.mirotra.domain.usecase.HasMiroTraAvailableOffersUseCase

/**
 * ViewModel for free coupon offer page.
 *
 * @property resourceManager resource manager providing the account button texts.
 */
class MiroTraOfferViewModel(
    getAvailableOffersUseCase: GetAvailableOffersUseCase,
    observeUserSubscriptionsUseCase: ObserveUserSubscriptionsUseCase,
    isLoadingUserSubscriptionsUseCase: IsLoadingUserSubscriptionsUseCase,
    getFieldsForScreenUseCase: GetFieldsForScreenUseCase,
    getBundleStringsUseCase: GetBundleStringsUseCase,
    taggingPlan: TaggingPlan,
    subscribeWarningResourceManager: SubscribeWarningResourceManager,
    isOfferPurchasedUseCase: IsOfferPurchasedUseCase,
    canAccessAreasUseCase: CanAccessAreasUseCase,
    userManager: UserManager2,
    canAccessRatedContentUseCase: CanAccessRatedContentUseCase,
    hasMiroTraAvailableOffersUseCase: HasMiroTraAvailableOffersUseCase,
    config: RemoteConfig,
    val resourceManager: OfferResourceManager
) : OfferViewModel(
    getAvailableOffersUseCase,
    userManager,
    observeUserSubscriptionsUseCase,
    isLoadingUserSubscriptionsUseCase,
    getFieldsForScreenUseCase,
    getBundleStringsUseCase,
    taggingPlan,
    subscribeWarningResourceManager,
    hasMiroTraAvailableOffersUseCase,
    config,
    isOfferPurchasedUseCase,
    canAccessAreasUseCase,
    canAccessRatedContentUseCase
) {
    /**
     * Returns the latest value held by state, which is null until the LiveData has received its
     * first value.
     */
    override fun getState(): ViewState? {
        return state.value
    }

    /**
     * The seed is chosen once at construction: a connected user gets the account text, otherwise
     * the subscribe text. A later login does not change the seed; only states built by the reducer
     * can. userManager here is the constructor parameter, which property initializers may read.
     * The cast widens the seed to State so that scan accumulates over the whole hierarchy and the
     * reducer may return Loading, Error or Success. scan emits the seed before any action, so
     * observers first see NotInitialized. Because the states are data classes,
     * distinctUntilChanged compares them field by field and drops a state equal to the previous
     * one.
     */
    internal val state: LiveData<State> = (
        actionObservable
            .scan(
                State.NotInitialized(
                    if (userManager.isConnected()) resourceManager.accountButtonText() else resourceManager.subscribeButtonText()
                ) as State,
                OfferReducer(this)
            )
            .distinctUntilChanged()
        ).subscribeToLiveData(disposables
    )

    /**
     * State produced by [OfferReducer].
     *
     * @property accountButtonText text of the account button.
     */
    sealed class State : ViewState {
        abstract val accountButtonText: String
        // Only NotInitialized defaults this to Unchanged; every other state must be given a Delta
        // explicitly by whoever builds it.
        abstract val delta: Delta

        // The only state without Arguments, so it does not implement WithArguments.
        data class NotInitialized(
            override val accountButtonText: String,
            override val delta: Delta = Delta.Unchanged
        ) : State()

        data class Loading(
            override val accountButtonText: String,
            override val arguments: Arguments,
            override val delta: Delta
        ) : State(), WithArguments

        // Keeps the same Arguments as Loading and adds a message string for the failure.
        data class Error(
            override val accountButtonText: String,
            override val arguments: Arguments,
            override val delta: Delta,
            val message: String
        ) : State(),
            WithArguments

        // Items are the offers returned by GetAvailableOffersUseCase, while model adds the header
        // title and at most one OfferItem, which may be null.
        data class Success(
            override val accountButtonText: String,
            override val arguments: Arguments,
            override val items: List<Offer>,
            override val fields: List<Field>,
            override val delta: Delta,
            val model: MiroTraOfferModel
        ) : State(),
            WithArguments, WithFieldsAndItems
    }

    /**
     * View model for free coupon offer page.
     *
     * @property headerTitle title displayed on the page.
     * @property item offer item, or null.
     */
    data class MiroTraOfferModel(
        val headerTitle: String,
        val item: OfferItem?
    )

    /**
     * Changes that happens at current state.
     */
    sealed class Delta {
        /**
         * Something has changed.
         */
        object Changed : Delta()

        /**
         * Nothing has changed.
         */
        object Unchanged : Delta()
    }
}
