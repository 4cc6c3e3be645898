/*
 * Stands in for the paywall view model with fixed data. Every offer callback publishes one offer,
 * built lazily from a hard-coded SKU JSON and description, whatever input the callback gets. Only
 * the login state is live: it comes from the account state observable subscribed in init, and that
 * subscription is held in a CompositeDisposable that onCleared disposes. Screens read results
 * through the three overridden LiveData properties, each backed by a private mutable one.
 */
package fr.m6.m6replay.feature.paywall.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.m6.m6replay.feature.freemium.domain.usecase.FormatSubscriptionPeriodUseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.FormatTrialPeriodUseCase
import fr.m6.m6replay.feature.paywall.presentation.model.PaywallState
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase
import fr.m6.m6replay.inappbilling.InAppBillingResult
import com.android.billingclient.api.SkuDetails
import fr.m6.m6replay.manager.M6GigyaManager
import fr.m6.m6replay.model.OfferData
import fr.m6.m6replay.provider.ConfigProvider
import event.Event

import io.reactivex.disposables.CompositeDisposable

class PayWallMockViewModel(getAvailableOffersUseCase: GetAvailableOffersUseCase,
                           formatTrialPeriodUseCase: FormatTrialPeriodUseCase,
                           formatSubscriptionPeriodUseCase: FormatSubscriptionPeriodUseCase,
                           gigyaManager: M6GigyaManager) : PayWallViewModel(getAvailableOffersUseCase, formatTrialPeriodUseCase, formatSubscriptionPeriodUseCase, gigyaManager) {

    /**
     * Holds the account subscription so that onCleared can dispose it and end updates once the
     * view model is gone.
     */
    private val disposable = CompositeDisposable()
    private val _availableOffers = MutableLiveData<PaywallState<List<Offer>>>()
    private val _cheapestPack = MutableLiveData<Event<PaywallState<OfferData>>>()
    private val _isLogged = MutableLiveData<Boolean>()

    /**
     * The subscription starts at construction, so isLogged follows the account from the start: it
     * is true only when the state field equals 1 and false for any other value.
     */
    init {
        disposable.add(gigyaManager.accountStateObservable().subscribe { accountState ->
            _isLogged.value = accountState.state == 1
        })
    }

    /**
     * Built on first use and then reused, so every callback publishes the same OfferData instance.
     */
    val mCheapestOfferDataMock by lazy {
        val sku = """{"subscriptionPeriod":"P1M", "price":"5,99 €", "freeTrialPeriod":"P30D"}"""
        val extra = Offer.Extra(description = "Profitez de séries, films et émissions en illimité où et quand vous voulez")
        // The Offer's fields are empty, null or zero except the true flag and the extra
        // description, so price and periods come only from the SKU JSON.
        OfferData.create(ConfigProvider.getInstance(), Offer("", true, "", "", "", emptyList(), null, null, null, null, 0L, null, emptyMap(), emptyList(), extra), SkuDetails(sku), null)
    }

    override val availableOffers: LiveData<PaywallState<List<Offer>>> = _availableOffers

    override val cheapestOfferEvent: LiveData<Event<PaywallState<OfferData>>> = _cheapestPack

    override val isLogged: LiveData<Boolean> = _isLogged

    override fun canRestorePurchases() = true

    /**
     * Ignores the given list and always emits the mock cheapest offer as a Success wrapped in an
     * Event.
     */
    override fun onQueryInventoryPackSuccess(offerDataList: List<OfferData>) {
        _cheapestPack.value = Event(PaywallState.Success(mCheapestOfferDataMock))
    }

    /**
     * Publishes a one-item list holding the mock offer and never emits Loading or Error.
     */
    override fun onAvailablePacksRequested() {
        _availableOffers.value = PaywallState.Success(listOf(mCheapestOfferDataMock.offer))
    }

    /**
     * A billing setup failure ends in the same success as a completed query, so observers never
     * get an error state here.
     */
    override fun onInAppBillingSetupFailed(result: InAppBillingResult?) {
        onQueryInventoryPackSuccess(emptyList())
    }

    /**
     * A pack loading failure takes the same path as a setup failure.
     */
    override fun onPackDataListLoadingFailed(result: InAppBillingResult?) {
        onQueryInventoryPackSuccess(emptyList())
    }

    /**
     * Disposes the account subscription before the base class clears its own state.
     */
    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }
}
