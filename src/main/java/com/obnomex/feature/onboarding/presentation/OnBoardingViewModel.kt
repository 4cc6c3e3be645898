/*
 * ViewModel built with a user manager and HasRetrievablePurchasesUseCase; it owns a
 * CompositeDisposable for Rx subscriptions and a MutableLiveData holding a Destination.
 */
package com.obnomex.feature.onboarding.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import fr.m6.m6replay.user.UserManager2 as UserManager
import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase

internal class OnBoardingViewModel @Inject constructor(
    private val userManager: UserManager,
    private val hasRetrievablePurchases: HasRetrievablePurchasesUseCase,
) : ViewModel() {

    private val compositeDisposable = DisposableBag()

    private val destinationLiveData = MutableLiveData<Destination>()

    override fun onCleared() {
        // clear() disposes every subscription in the bag, and the bag stays usable afterwards, so
        // those subscriptions end when the ViewModel is cleared.
        compositeDisposable.clear()
    }

    enum class Destination {
        LANDING,
        SUBSCRIPTION,
        FREE_COUPON_SUBMISSION,
    }
}
