/*
 * Shows a bottom sheet where the user types a parental code. A full-length entry, or a validation
 * from the keyboard, is sent to the view model together with the target and service code read from
 * the arguments. The fragment observes the view model's state to toggle the loading overlay and
 * show an error. On success it passes a navigation request to a handler and dismisses itself. The
 * view holder is created in onCreateView and cleared in onDestroyView.
 */
package fr.m6.m6replay.feature.parentalcontrol.codeprompt

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import fr.m6.m6replay.feature.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import app.layout3.NavigationRequestHandler
import ui.bottomsheet.ThemedBottomSheetDialogFragment as ExpandedBottomSheetDialogFragment
import fr.m6.tornado.molecule.pairing.CodeInputView
import hu.welnovik.android.rtlmost.R

class ParentalCodePromptDialogFragment: ExpandedBottomSheetDialogFragment(R.attr.paperTheme) {
    /**
     * The view model is scoped to this fragment's own viewModelStore, so it is not shared with the
     * host.
     */
    private val viewModel: ParentalCodePromptViewModel by createViewModelLazy(
        ParentalCodePromptViewModel::class, { viewModelStore }, getInjectedFactoryProducer()
    )

    private class ViewHolder(view: View) {
        val codeView: CodeInputView = view.findViewById(R.id.codeInputView_parentalCodePrompt)
        val loadingView: View = view.findViewById(R.id.frameLayout_parentalCodePrompt_loading)
        val errorTextView: TextView = view.findViewById(R.id.textView_parentalCodePrompt_error)
    }

    private var viewHolder: ViewHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_parentalcodeprompt, container, false)
        val arguments = requireArguments()
        // The target argument is required, and a missing one throws here; the service code may be
        // null.
        val originalTarget = arguments.getParcelable<Target>(ARG_ORIGINAL_TARGET)!!
        val serviceCode = arguments.getString(ARG_SERVICE_CODE)

        val viewHolder = ViewHolder(view)
        viewHolder.codeView.apply {
            // Code length and forbidden characters come from the view model, so the input view and
            // the length check in onTextChanged agree on four digits.
            setCodeSize(viewModel.codeSize)
            setForbiddenChars(viewModel.codeForbiddenChars)
            setCallbacks(object : CodeInputView.Callbacks {
                override fun onTextChanged(editable: Editable?) {
                    // Checks automatically only once exactly codeSize characters are typed: for
                    // example "123" does nothing and "1234" triggers a check.
                    editable?.toString()
                        ?.takeIf { it.length == viewModel.codeSize }
                        ?.also { parentalCode ->
                            viewModel.check(parentalCode, originalTarget, serviceCode)
                        }
                }

                override fun onValidateInputFromKeyboard(editable: Editable?) {
                    // Keyboard validation checks whatever was typed, even if it is shorter than
                    // codeSize, and leaves the view model to report the outcome.
                    editable?.toString()
                        ?.also { parentalCode ->
                            viewModel.check(parentalCode, originalTarget, serviceCode)
                        }
                }
            })
        }
        this.viewHolder = viewHolder

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ParentalCodePromptViewModel.State.Initial -> {
                    viewHolder?.loadingView?.isVisible = false
                }
                is ParentalCodePromptViewModel.State.Loading -> {
                    viewHolder?.loadingView?.isVisible = true
                }
                is ParentalCodePromptViewModel.State.ContinueToTarget -> {
                    // On success the input and any error are cleared before navigating, and the
                    // sheet is dismissed after the request is handed off.
                    viewHolder?.codeView?.resetValue()

                    showError(null)

                    // If no NavigationRequestHandler callback is found, the request is skipped but
                    // the dialog still dismisses.
                    getCallback(NavigationRequestHandler::class.java)?.handleNavigationRequest(
                        NavigationRequest.TargetRequest(state.originalTarget, state.serviceCode)
                    )
                    dismiss()
                }
                is ParentalCodePromptViewModel.State.Error -> {
                    // Clears the typed code so the user starts over, shows the message for the
                    // resource id, and hides the loading overlay.
                    viewHolder?.codeView?.resetValue()

                    showError(getString(state.messageResId))

                    viewHolder?.loadingView?.isVisible = false
                }
            }
        }

        return view
    }

    override fun onDestroyView() {
        // showError reads this field, so clearing it turns later calls into no-ops once the view
        // is gone.
        viewHolder = null
        super.onDestroyView()
    }

    // A null message hides the error text and restores the default cell style
    private fun showError(message: String?) {
        viewHolder?.run {
            errorTextView.setTextAndGoneIfNullOrEmpty(message)
            if (message != null) {
                codeView.paintTextViewForError()
            } else {
                codeView.paintTextViewForDefault(codeView.cells)
            }
        }
    }

    companion object {
        /**
         * Keys read in onCreateView; the arguments bundle must be filled under these keys when the
         * fragment is created.
         */
        private const val ARG_ORIGINAL_TARGET = "original_target"
        private const val ARG_SERVICE_CODE = "service_code"
    }
}
