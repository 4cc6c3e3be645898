package app.database

interface Listener {

    fun onText(
        index: Int,
        value: String?
    )

    fun onLong(
        index: Int,
        value: Long?
    )

    /**
     * Unlike the other callbacks, this one takes no index argument.
     */
    fun onDouble(value: Double?)
}
