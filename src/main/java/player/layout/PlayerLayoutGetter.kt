/*
 * Returns the listener held by the watcher's layout, throwing if it is null.
 */
package player.layout

object PlayerLayoutGetter : (PasswordTextWatcher) -> Player2.Listener {
    override fun invoke(p1: PasswordTextWatcher): Player2.Listener {
        return p1.layout.listener!!
    }
}
