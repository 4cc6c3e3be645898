package app.content2

import app.database.Listener

class InsertFourStrings(
    val first: String,
    val second: String,
    val third: String,
    val fourth: String
) : Function1<Listener, Unit> {
    /**
     * Binds the four strings to parameters 1 through 4 in order.
     */
    override fun invoke(listener: Listener) {
        listener.onText(1, first)
        listener.onText(2, second)
        listener.onText(3, third)
        listener.onText(4, fourth)
    }
}
