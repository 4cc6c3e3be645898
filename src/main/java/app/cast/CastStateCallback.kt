/*
 * Contract for being told of a new integer cast state.
 */
package app.cast

interface CastStateCallback {
    fun onCastStateChanged(state: Int)
}
