/*
 * When invoked, releases the presenter's media player; with no player, it does nothing.
 */
package ad.playback

internal class PlayerStopAction(
    private val presenter: AdPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.mediaPlayer?.release()
    }
}
