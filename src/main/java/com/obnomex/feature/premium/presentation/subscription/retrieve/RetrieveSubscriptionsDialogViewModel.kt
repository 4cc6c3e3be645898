/*
 * Keeps the injected retrievable-purchases and receipt-check use cases and config for a dialog,
 * along with two untyped LiveData holders for state and events and a bag of Rx subscriptions. When
 * the ViewModel is cleared, clear() disposes those subscriptions but leaves the bag usable.
 */
package com.obnomex.feature.premium.presentation.subscription.retrieve

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.premium.domain.subscription.usecase.CheckReceiptUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.GetRetrievablePurchasesUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import javax.inject.Inject
import config.Config

class RetrieveSubscriptionsDialogViewModel @Inject constructor(
    private val getRetrievablePurchases: GetRetrievablePurchasesUseCase,
    private val checkReceipt: CheckReceiptUseCase,
    private val config: Config
) : ViewModel() {
    private val disposables = DisposableBag()
    private val stateLiveData = MutableLiveData<Any>()
    private val eventLiveData = MutableLiveData<Any>()

    override fun onCleared() = disposables.clear()
}
