/*
 * Bottom-sheet dialog that collects a parental code, submits it to ParentalCodePromptViewModel and
 * reacts to the states the view model emits. The target to continue to is stored in the arguments
 * by newInstance, read in onCreateView and sent with each submission. When the view model emits
 * ContinueToTarget with that target, the fragment navigates there through the nearest
 * NavigationListener and dismisses itself. View references live in a PromptViews holder that
 * exists only between onCreateView and onDestroyView.
 */
package app.parentalcontrol.prompt

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import app.layout3.NavigationListener
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.LayoutResources
import app.resources4.ViewIds
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.tornado.molecule.pairing.CodeInputView
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.parentalcontrol.presentation.ParentalCodePromptViewModel
import fragment.args.findTargetOrParentOfType
import app.ui2.setTextOrHide
import ui.bottomsheet.ThemedBottomSheetDialogFragment

/**
 * Dialog that lets the user enter a parental code.
 */
class ParentalCodePromptFragment : ThemedBottomSheetDialogFragment(AttrIds.paperTheme) {

    private val viewModel: ParentalCodePromptViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Nullable so that no view is held after onDestroyView, which is why later callbacks reach
     * views through safe calls.
     */
    private var views: PromptViews? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(LayoutResources.fragment_parentalcodeprompt, container, false)
        // Set only by newInstance; the non-null assertion throws if the fragment was created
        // without it.
        val originalTarget = requireArguments().getParcelable<Target>("original_target")!!
        views = PromptViews(rootView).apply {
            codeInput.codeSize = viewModel.codeLength
            codeInput.forbiddenChars = viewModel.nonDigitFilter
            codeInput.callbacks = object : CodeInputView.CodeInputCallbacks {
                override fun onEditorAction(code: Editable?) {
                    if (code != null) {
                        viewModel.submitCode(code.toString(), originalTarget)
                    }
                }

                override fun onCodeChanged(code: Editable?) {
                    if (code != null) {
                        val text = code.toString()
                        // Submits on its own as soon as the last digit is typed, so with a code
                        // length of 4 the fourth character triggers the submission. The editor
                        // action above submits whatever has been entered, at any length.
                        if (text.length == viewModel.codeLength) {
                            viewModel.submitCode(text, originalTarget)
                        }
                    }
                }
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ParentalCodePromptViewModel.State.Loading -> views?.loadingView?.isGone = true
                is ParentalCodePromptViewModel.State.Error -> {
                    views?.codeInput?.clearCode()
                    // A non-null message also disables the input cells until the error is cleared.
                    setErrorMessage(getString(state.messageResId))
                    views?.loadingView?.isGone = true
                }
                is ParentalCodePromptViewModel.State.Success -> views?.loadingView?.isGone = false
                is ParentalCodePromptViewModel.State.ContinueToTarget -> {
                    views?.codeInput?.clearCode()
                    // Passing null re-enables the cells that an earlier error disabled.
                    setErrorMessage(null)
                    // If no NavigationListener is found, the safe call skips navigation, but the
                    // dialog is still dismissed.
                    findTargetOrParentOfType(NavigationListener::class.java)?.navigate(NavigationRequest.TargetRequest(state.originalTarget))
                    dismiss()
                }
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        views = null
        super.onDestroyView()
    }

    /**
     * Looks up each view once per inflated layout.
     */
    class PromptViews(view: View) {
        val codeInput: CodeInputView = view.findViewById(ViewIds.codeInputView_parentalCodePrompt)
        val loadingView: View = view.findViewById(ViewIds.frameLayout_parentalCodePrompt_loading)
        val errorView: TextView = view.findViewById(ViewIds.textView_parentalCodePrompt_error)
    }

    /**
     * Keeps the cells disabled for as long as an error message is shown. Does nothing once views
     * has been cleared.
     */
    private fun setErrorMessage(message: String?) {
        views?.let { views ->
            views.errorView.setTextOrHide(message)
            if (message == null) {
                views.codeInput.enableCells()
            } else {
                views.codeInput.disableCells()
            }
        }
    }

    companion object {
        /**
         * Stores the target under the same key that onCreateView reads.
         */
        fun newInstance(originalTarget: Target): ParentalCodePromptFragment = ParentalCodePromptFragment().apply {
            arguments = Bundle().apply { putParcelable("original_target", originalTarget) }
        }
    }
}
