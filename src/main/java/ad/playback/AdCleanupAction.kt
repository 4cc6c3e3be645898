package ad.playback

/**
 * Callback form of presenter.stopAd().
 */
internal class AdCleanupAction(
    private val presenter: AdPlayer
) : () -> Unit {
    override fun invoke() = presenter.stopAd()
}
