/*
 * Maps a stream failure to an Error state that carries the refresh arguments, the provider's error
 * title and message, and the original throwable.
 */
package app.premium.offer

class ErrorStateMapper(private val requestState: PremiumOffersViewModel.Action.Refresh, private val owner: PremiumOffersViewModel) : Function1<Throwable, PremiumOffersViewModel.State> {
  override fun invoke(error: Throwable): PremiumOffersViewModel.State {
    return PremiumOffersViewModel.State.Error(
        requestState.arguments,
        owner.resourceProvider.errorTitle(),
        owner.resourceProvider.errorMessage(),
        error
    )
  }
}
