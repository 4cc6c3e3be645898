/*
 * The share callbacks are abstract and take String arguments. The onMiroTra ones, keyed by a code,
 * default to doing nothing, and only the failed and applied callbacks add a nullable String.
 */
package app.tracking2

interface ShareListener {
    fun onShareStarted(action: String)
    fun onShareTargetSelected(param: String, action: String)
    fun onShareCancelled(action: String)
    fun onShareCompleted(param: String, action: String)
    fun onMiroTraOpened(miroTraCode: String) {}
    fun onMiroTraSubmitted(miroTraCode: String) {}
    fun onMiroTraFailed(miroTraCode: String, reason: String?) {}
    fun onMiroTraApplied(miroTraCode: String, segment: String?) {}
    fun onMiroTraSuccess(miroTraCode: String) {}
}
