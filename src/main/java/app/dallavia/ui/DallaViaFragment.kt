/*
 * Shows a bottom-sheet dialog where the user types a functionality suggestion, sends it by mail,
 * then sees a thanks page. Typed text goes to the view model, and the action button submits it.
 * The view model answers through a state stream and an event stream. State switches a ViewAnimator
 * between the editing page (child 0) and the thanks page (child 1). A Submit event starts the mail
 * activity with code 8769, and its result sets the state to Idle. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.dallavia.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.viewModels
import event.EventObserver
import app.policy.FunctionalitySuggestionMailer
import app.resources10.ObserverAdapter
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.dallavia.DallaViaViewModel
import ui.bottomsheet.ThemedBottomSheetDialogFragment

class DallaViaFragment : ThemedBottomSheetDialogFragment(AttrIds.paperTheme) {
    /**
     * Built through the scoped injection factory and tied to the fragment rather than its view, so
     * state outlives a recreated view.
     */
    val viewModel: DallaViaViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Non-null only while the view exists, so late state callbacks after onDestroyView do nothing.
     */
    var binding: FeatureSuggestionBinding? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 8769 is the request code of the suggestion mail started on submit.
        val returnToIdle = requestCode == 8769
        // Results for any other request code go to the default handling.
        if (!returnToIdle) {
            super.onActivityResult(requestCode, resultCode, data)
        } else {
            // resultCode is ignored, so the thanks page appears even if the mail screen was
            // cancelled.
            viewModel.state.value = DallaViaViewModel.UiState.Idle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutResources.fragment_featuresuggestion_dialog, container, false)
        val binding = FeatureSuggestionBinding(view)
        // The thanks text uses the app display name as its format argument.
        binding.thanksMessage.text = getString(StringResources.dallaVia_functionalitySuggestionThanksDialog_message, getString(StringResources.all_appDisplayName))
        binding.content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the whole current text to the view model; a null Editable is
                // skipped.
                if (s != null) {
                    viewModel.onContentChanged(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The text is read at click time and submitted as it is.
        binding.action.setOnClickListener { viewModel.submitFeedback(binding.content.text.toString()) }
        // The thanks page's button only closes the dialog.
        binding.thanksAction.setOnClickListener { dismiss() }
        this.binding = binding
        return view
    }

    override fun onDestroyView() {
        // Cleared before super so that nothing keeps referencing the destroyed views.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val st = viewModel.state
        val stateOwner = viewLifecycleOwner
        val onState = { state: DallaViaViewModel.UiState ->
            val binding = this.binding
            if (binding != null) {
                // Editing shows page 0 and copies the button's enabled flag from the state, Idle
                // shows page 1, and any other state leaves the views unchanged.
                if (state is DallaViaViewModel.UiState.Editing) {
                    binding.animator.displayedChild = 0
                    binding.action.isEnabled = state.isButtonEnabled
                } else if (state is DallaViaViewModel.UiState.Idle) {
                    binding.animator.displayedChild = 1
                }
            }
        }
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed.
        st.observe(stateOwner, ObserverAdapter(onState, 14))
        val events = viewModel.events
        val owner = viewLifecycleOwner
        events.observe(owner, EventObserver { event: DallaViaViewModel.Event ->
            if (event is DallaViaViewModel.Event.Submit) {
                val userMessage = event.userMessage
                val activity = this.activity
                // Without an attached activity the submit is dropped and no mail is started.
                if (activity != null) {
                    // The result returns to onActivityResult under the same code 8769.
                    startActivityForResult(FunctionalitySuggestionMailer.create(activity, userMessage).createIntent(), 8769)
                }
            }
        })
    }

    companion object

    /**
     * Looks up the dialog's views once by id. Each cast throws if the layout has a different view
     * type at that id.
     */
    class FeatureSuggestionBinding(view: View) {
        val animator: ViewAnimator
        val content: EditText
        val action: Button
        val thanksMessage: TextView
        val thanksAction: Button

        init {
            var viewById: View = view.findViewById(ViewIds.viewAnimator_featureSuggestionDialog)
            animator = viewById as ViewAnimator
            viewById = view.findViewById(ViewIds.editText_featureSuggestionDialog_content)
            content = viewById as EditText
            viewById = view.findViewById(ViewIds.button_featureSuggestionDialog_action)
            action = viewById as Button
            viewById = view.findViewById(ViewIds.textView_featureSuggestionThanksDialog_message)
            thanksMessage = viewById as TextView
            viewById = view.findViewById(ViewIds.button_featureSuggestionThanksDialog_action)
            thanksAction = viewById as Button
        }
    }
}
