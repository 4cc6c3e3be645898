/*
 * Callbacks of a parental-code step: code result, start, stop, playability.
 */
package playerqueue

/**
 * Implemented by ParentalCodeQueueItem.
 */
interface ParentalCodeListener {
    fun onParentalCodeResult(success: Boolean)
    fun stop()
    fun isPlayable(): Boolean
    fun start()
}
