/*
 * Maps any error to the Loading view state, used as the error fallback for viewState.
 */
package fr.m6.m6replay.feature.fields.presentation

import fr.m6.m6replay.feature.fields.presentation.ProfileViewModel.ViewState

internal object ErrorToLoading : (Throwable) -> ViewState {
    override fun invoke(error: Throwable): ViewState = ViewState.Loading
}
