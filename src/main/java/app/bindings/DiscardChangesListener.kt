package app.bindings

import android.content.DialogInterface
import com.obnomex.feature.form.presentation.FormFragmentDelegate

/**
 * Positive button of the discard-changes dialog: leaves the form the way NotQuitting does, with
 * the form's back callback disabled so the re-dispatched back press goes to the next handler.
 */
class DiscardChangesListener(private val delegate: FormFragmentDelegate) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        delegate.backCallback.isEnabled = false
        delegate.fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

/** Negative button of the discard-changes dialog: closes the dialog and stays on the form. */
object CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
