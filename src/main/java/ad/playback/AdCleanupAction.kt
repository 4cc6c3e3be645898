/*
 * When invoked as a function, it stops the presenter's ad and reports failure.
 */
package ad.playback

internal class AdCleanupAction(
    private val presenter: AdPresenter
) : () -> Unit {
    override fun invoke() = presenter.stopAd()
}
