/*
 * Records user gestures keyed by an element id, navigation by screen name, and thrown errors, with
 * logError also taking a code. Every method is abstract, so implementers must write all thirteen.
 */
package app.tracking2

interface EventLogger {
    fun trackTap(elementId: String)
    fun trackSwipe(elementId: String)
    fun trackFocus(elementId: String)
    fun trackHover(elementId: String)
    fun trackScroll(elementId: String)
    fun trackOpenItem(elementId: String)
    fun logException(throwable: Throwable)
    fun trackDismiss(elementId: String)
    fun trackConfirm(elementId: String)
    fun trackCancel(elementId: String)
    fun trackSelect(elementId: String)
    fun logError(throwable: Throwable, errorCode: String)
    fun trackNavigate(screenName: String)
}
