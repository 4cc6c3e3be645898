package app.content2

import app.database.Listener

/**
 * Binds the stored value to the first placeholder. This fits single-parameter statements.
 */
class KeyBinder(private val value: String) : (Listener) -> Unit {
    override fun invoke(listener: Listener) {
        listener.onText(1, value)
    }
}
