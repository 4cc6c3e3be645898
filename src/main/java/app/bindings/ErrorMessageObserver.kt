package app.bindings

import android.widget.Toast
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormViewModel

class ErrorMessageObserver(private val delegate: FormFragmentDelegate) : (FormViewModel.Message2) -> Unit {
    override fun invoke(message2: FormViewModel.Message2) {
        // Only ShowMessage produces a long toast; other Message2 kinds are ignored here.
        if (message2 is FormViewModel.Message2.ShowMessage) {
            Toast.makeText(delegate.fragment.context, message2.message, Toast.LENGTH_LONG).show()
        }
    }
}
