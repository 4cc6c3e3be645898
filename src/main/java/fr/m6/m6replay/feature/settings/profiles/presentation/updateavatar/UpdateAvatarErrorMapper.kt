/*
 * Maps every Throwable to an Error view state that carries the exception itself, unchanged.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar

object UpdateAvatarErrorMapper : (Throwable) -> UpdateAvatarViewModel.ViewState {
    override operator fun invoke(e: Throwable): UpdateAvatarViewModel.ViewState {
        return UpdateAvatarViewModel.ViewState.Error(e)
    }
}
