/*
 * Reacts to a quit event from the form's view model. NotQuitting leaves the screen through the
 * activity's back dispatcher. Quitting shows a confirmation dialog and leaves the choice to the
 * button listeners.
 */
package app.bindings

import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hu.welnovik.android.rtlmost.R

class FormEventObserver(
    private val delegate: FormFragmentDelegate,
) : (FormViewModel.QuitEvent) -> Unit {
    override fun invoke(event: FormViewModel.QuitEvent) {
        when (event) {
            FormViewModel.QuitEvent.NotQuitting -> {
                // The back callback is disabled first so the dispatcher skips it and runs the next
                // handler in line; otherwise onBackPressed would send the press straight back to
                // this form.
                delegate.backCallback.isEnabled = false
                delegate.fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // Asks before leaving: the positive button gets DiscardChangesListener, and cancel gets
            // CancelListener.
            FormViewModel.QuitEvent.Quitting -> MaterialAlertDialogBuilder(delegate.fragment.requireContext())
                .setMessage(R.string.form_discardChanges_message)
                .setPositiveButton(
                    R.string.form_discardChanges_action,
                    DiscardChangesListener(delegate),
                )
                .setNegativeButton(
                    R.string.form_cancel_action,
                    CancelListener,
                )
                .create()
                .show()
        }
    }
}
