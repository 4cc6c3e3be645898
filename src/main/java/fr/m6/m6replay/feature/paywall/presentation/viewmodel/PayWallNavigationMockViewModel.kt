package fr.m6.m6replay.feature.paywall.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.m6.m6replay.feature.paywall.presentation.model.PayWallHomeNavigation
import fr.m6.m6replay.feature.paywall.presentation.model.PayWallLoginNavigation
import fr.m6.m6replay.feature.paywall.presentation.model.PayWallNavigation
import fr.m6.m6replay.feature.premium.PremiumProvider
import event.Event

class PayWallNavigationMockViewModel(premiumProvider: PremiumProvider) : PayWallNavigationViewModel(premiumProvider) {

    /**
     * The only writer of navigateTo, so every emitted event comes from these overrides.
     */
    private val _navigateTo = MutableLiveData<Event<PayWallNavigation>>()

    override val navigateTo: LiveData<Event<PayWallNavigation>> = _navigateTo

    /**
     * The source passes through unchanged into the login target.
     */
    override fun onLoginClicked(source: Int) {
        _navigateTo.value = Event(PayWallLoginNavigation(source))
    }

    /**
     * Emits PayWallHomeNavigation, so no pack codes are involved.
     */
    override fun onSubscribeClicked() {
        _navigateTo.value = Event(PayWallHomeNavigation)
    }

    override fun onHelpClicked() { /* no-op */
    }


    override fun onRestorePurchaseClicked() { /* no-op */
    }
}
