package app.bindings

import android.widget.Toast
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormViewModel

class ErrorMessageObserver(private val delegate: FormFragmentDelegate) : (FormViewModel.Message) -> Unit {
    override fun invoke(message: FormViewModel.Message) {
        // Only ShowMessage produces a long toast; other Message kinds are ignored here.
        if (message is FormViewModel.Message.ShowMessage) {
            Toast.makeText(delegate.fragment.context, message.message, Toast.LENGTH_LONG).show()
        }
    }
}
