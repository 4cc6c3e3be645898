package app.bindings

import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hu.welnovik.android.rtlmost.R

class FormEventObserver(
    private val delegate: FormFragmentDelegate,
) : (FormViewModel.Event) -> Unit {
    override fun invoke(event: FormViewModel.Event) {
        when (event) {
            FormViewModel.Event.NotQuitting -> {
                // Disabled first, so the re-dispatched back press skips this callback and goes on
                // to the next handler.
                delegate.backCallback.isEnabled = false
                delegate.fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // Asks before leaving: the positive button gets DiscardChangesListener with 0, and
            // cancel gets CancelListener.
            FormViewModel.Event.Quitting -> MaterialAlertDialogBuilder(delegate.fragment.requireContext())
                .setMessage(R.string.form_discardChanges_message)
                .setPositiveButton(
                    R.string.form_discardChanges_action,
                    DiscardChangesListener(delegate, 0),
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
