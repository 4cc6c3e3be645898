/*
 * Holds integer codes for pointer press and release event types.
 */
package app.input.key

class PointerEventType {
    companion object {
        val Press = 1
        val Release = 2
    }
}
