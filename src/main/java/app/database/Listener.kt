/*
 * Receives values by index as text, long or double, each of which may be null.
 */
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

    fun onDouble(
        index: Int,
        value: Double?
    )
}
