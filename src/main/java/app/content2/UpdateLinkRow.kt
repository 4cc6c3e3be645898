package app.content2

import app.database.Listener

class UpdateLinkRow(
    val name: String,
    val timestamp: Long,
    val type: String,
    val caption: String,
    val url: String
) : Function1<Listener, Unit> {
    /**
     * Binds parameters 1 to 5 in order; only index 2 is a Long.
     */
    override fun invoke(listener: Listener) {
        listener.onText(1, name)
        listener.onLong(2, timestamp)
        listener.onText(3, type)
        listener.onText(4, caption)
        listener.onText(5, url)
    }

}
