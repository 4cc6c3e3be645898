/*
 * Drives paywall navigation by publishing one-shot Event values through LiveData that the view
 * observes. Button handlers and the content-access stream post deep link Uris to navigateTo, and
 * restore clicks post to a separate stream. The subscription to the access-change use case starts
 * when the view model is built and ends in onCleared.
 */
package fr.m6.m6replay.feature.paywall.presentation.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import deeplink.DeepLinkCreatorHolder
import fr.m6.m6replay.receiver.DeepLinkCreator
import fr.m6.m6replay.feature.premium.PremiumProvider
import fr.m6.m6replay.feature.premium.domain.usecase.ContentAccessChangeUseCase
import event.Event

open class PayWallNavigationViewModel(private val premiumProvider: PremiumProvider,
                                      contentAccessChangeUseCase: ContentAccessChangeUseCase) : ViewModel() {

    private val _navigateTo = MutableLiveData<Event<Uri>>()

    private val _restoreSubscriptions = MutableLiveData<Event<Unit>>()


    /**
     * A true result means the content is now reachable, so the view is sent to the home link.
     */
    private val disposable = contentAccessChangeUseCase.execute()
            .subscribe { result ->
                if (result) {
                    accessToContent()
                }
            }

    fun accessToContent() {
        _navigateTo.value = Event(DeepLinkCreatorHolder.get().createHomeLink())
    }

    fun getNavigateTo(): LiveData<Event<Uri>> = _navigateTo

    fun getRestoreSubscriptions(): LiveData<Event<Unit>> = _restoreSubscriptions

    public override fun onCleared() {
        // Stops the use case from posting navigation after the view model is gone.
        disposable.dispose()
    }

    fun onHelpClicked() {
    }

    fun onLoginClicked() {
        _navigateTo.value = Event(DeepLinkCreator.createLoginLink())
    }

    fun onRestorePurchaseClicked() {
        _restoreSubscriptions.value = Event(Unit)
    }

    fun onSubscribeClicked() {
        // Codes are deduplicated through a set that keeps first-seen order, so codes A, B, A
        // become [A, B], and a null inventory gives an empty list.
        val skus =premiumProvider.offersInventory?.map { offer -> offer.code }?.toSet()?.toList() ?: listOf()
        _navigateTo.value = Event(DeepLinkCreator.createSubscriptionLink(offerCodes = skus, urlToNavigateAfterSubscription = DeepLinkCreatorHolder.get().createHomeLink()))
    }
}
