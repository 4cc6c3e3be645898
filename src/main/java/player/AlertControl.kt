package player

import app.control.ErrorControlContent

/**
 * An error control that keeps the error's content (setErrorState) and shows it when its content
 * is updated (updateErrorContent), or its alert in picture-in-picture.
 */
interface AlertControl : ErrorControl, ControlVisibility {
    val isPersistent: Boolean

    fun isDismissible(): Boolean

    fun clearAlert()

    fun setErrorState(content: ErrorControlContent?)

    fun updateErrorContent()

    override fun showErrorContent(content: ErrorControlContent) {
        setErrorState(content)
        updateErrorContent()
    }
}
