/*
 * Runs a bottom-sheet form for changing the password. Each edit pushes its field's text into the
 * view model. The button calls submit. Two LiveData streams drive the view: saveEnabled toggles
 * the button, and stateLiveData resets the field errors on each state. It then shows an error
 * message under the field chosen by its type, or closes the sheet on success.
 */
package ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.settings.updatepassword.presentation.UpdatePasswordViewModel
import fr.m6.m6replay.feature.settings.updatepassword.presentation.UpdatePasswordViewModel.State
import hu.welnovik.android.rtlmost.R
import ui.bottomsheet.ThemedBottomSheetDialogFragment

/**
 * Sheet that asks for the current password and a new one (twice) and submits them through
 * [UpdatePasswordViewModel]; it closes once the password is updated.
 */
class UpdatePasswordFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    /**
     * The view model comes from the injected factory and is scoped to this fragment through
     * viewModels.
     */
    private val viewModel: UpdatePasswordViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_updatepassword, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new-password field is found by a validationInput id, while the other two use
        // textInput ids.
        val currentInput = view.findViewById<TextInputLayout>(R.id.textInput_updatePassword_currentPassword)
        val newInput = view.findViewById<TextInputLayout>(R.id.validationInput_updatePassword_newPassword)
        val confirmInput = view.findViewById<TextInputLayout>(R.id.textInput_updatePassword_confirmPassword)
        val saveButton = view.findViewById<Button>(R.id.button_updatePassword)
        val loading = view.findViewById<View>(R.id.frameLayout_updatePassword_loading)
        view.findViewById<TextView>(R.id.textView_updatePassword_title).setText(R.string.updatePassword_update_title)

        // doAfterTextChanged fires after every edit with the whole Editable, so each subject
        // receives the field's full current text and not the change alone.
        view.findViewById<EditText>(R.id.editText_updatePassword_currentPassword).doAfterTextChanged { viewModel.currentPassword.onNext(it.toString()) }
        view.findViewById<EditText>(R.id.editText_updatePassword_newPassword).doAfterTextChanged { viewModel.newPassword.onNext(it.toString()) }
        view.findViewById<EditText>(R.id.editText_updatePassword_confirmPassword).doAfterTextChanged { viewModel.confirmPassword.onNext(it.toString()) }
        saveButton.setOnClickListener { viewModel.submit() }

        // Observing with viewLifecycleOwner ties both observers to the view, so they stop once the
        // view is destroyed.
        viewModel.saveEnabled.observe(viewLifecycleOwner) { saveButton.isEnabled = it }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            loading.visibility = if (state is State.Idle) View.VISIBLE else View.GONE
            // All three errors are cleared on every state, so a message from an earlier Error does
            // not linger under a field once the next state arrives.
            currentInput.error = null
            newInput.error = null
            confirmInput.error = null
            // Success uses dismissAllowingStateLoss, so the sheet closes even when the state
            // arrives after the fragment's state was saved. Every other non-Error state only gets
            // the resets above.
            when (state) {
                is State.Success -> dismissAllowingStateLoss()
                is State.Error -> when (state.errorType) {
                    // The error type selects the field, and messageRes is resolved to its string.
                    // A DefaultError is shown under the confirmation field.
                    State.ErrorType.CurrentPassword -> currentInput.error = getString(state.messageRes)
                    State.ErrorType.NewPassword -> newInput.error = getString(state.messageRes)
                    State.ErrorType.DefaultError -> confirmInput.error = getString(state.messageRes)
                }
                else -> Unit
            }
        }
    }
}
