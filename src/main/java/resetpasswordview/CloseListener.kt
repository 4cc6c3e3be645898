/*
 * Single-method listener that receivers implement to be called back via onClose.
 */
package resetpasswordview

interface CloseListener {
    fun onClose()
}
