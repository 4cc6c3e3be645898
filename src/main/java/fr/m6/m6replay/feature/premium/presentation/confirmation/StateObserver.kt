/*
 * Routes each state emitted by the view model to the delegate: loading goes to the decoration's
 * loading display and the four content states to showContent.
 */
package fr.m6.m6replay.feature.premium.presentation.confirmation

import androidx.lifecycle.Observer

import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.State

import kotlin.NoWhenBranchMatchedException

class StateObserver(private val delegate: PremiumConfirmationFragmentDelegate): Observer<State> {
    /**
     * NotInitialized is ignored; a null state or any other unlisted state reaches the else branch
     * and throws.
     */
    override fun onChanged(state: State?) {
        if (state == State.NotInitialized) return

        when (state) {
            is State.Loading -> delegate.decoration.showLoading()
            is State.Error -> delegate.showContent(state)
            is State.NotConnected -> delegate.showContent(state)
            is State.SuccessGeneric -> delegate.showContent(state)
            is State.SuccessSpecific -> delegate.showContent(state)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
