package app.content2

import app.database.Listener

class InsertStringTwoLongs(
    val name: String,
    val startTime: Long,
    val endTime: Long,
    val value: String
) : Function1<Listener, Unit> {
    /**
     * Parameters 1 and 4 are text; parameters 2 and 3 take the longs.
     */
    override fun invoke(listener: Listener) {
        listener.onText(1, name)
        listener.onLong(2, startTime)
        listener.onLong(3, endTime)
        listener.onText(4, value)
    }
}
