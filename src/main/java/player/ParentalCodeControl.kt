package player

import fr.m6.m6replay.media.control.Control

/**
 * The control on which the user types the parental code that unlocks a program.
 */
interface ParentalCodeControl : Control {
    fun setSubmitListener(listener: SubmitListener?)

    fun showLoading()

    fun hideLoading()

    fun showError(message: String)

    fun hideError()

    fun resetInput()

    /**
     * Told of each code the user submits.
     */
    interface SubmitListener {
        fun onSubmit(code: String)
    }
}
