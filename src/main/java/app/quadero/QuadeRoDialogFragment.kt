/*
 * Bottom sheet that collects a free-text report, then shows a thanks page once the report activity
 * returns. onCreateView builds a ViewHolder and forwards text changes and button clicks to
 * DallaViaViewModel. onViewCreated observes the view model's state to switch the ViewAnimator
 * between the form and the thanks page, and its events to launch the activity from
 * IssueReportMailer. onActivityResult closes the loop by setting the state to Idle, which the
 * state observer turns into the thanks page.
 */
package app.quadero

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
import androidx.lifecycle.Observer
import hu.welnovik.android.rtlmost.R
import event.EventObserver
import app.policy.IssueReportMailer
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.dallavia.DallaViaViewModel
import fr.m6.m6replay.feature.dallavia.DallaViaViewModel.Event
import fr.m6.m6replay.feature.dallavia.DallaViaViewModel.UiState
import ui.bottomsheet.ThemedBottomSheetDialogFragment

class QuadeRoDialogFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    /**
     * Set only between onCreateView and onDestroyView; the state observer checks it for null and
     * skips updates outside that window.
     */
    private var binding: ViewHolder? = null

    /**
     * Scoped to this fragment, so the state survives recreation of the view.
     */
    private val viewModel: DallaViaViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /*
     * Back from the activity started for the user's report
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The result code is ignored, so returning from the report activity shows the thanks
            // page even if the user cancelled.
            REQUEST_CODE_EDIT_CONTENT -> viewModel.state.value = UiState.Idle
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // region LifeCycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_quadero_dialog, container, false)
            .also {
                val viewHolder = ViewHolder(it)

                // Both messages embed the app display name as their format argument.
                viewHolder.message.text = getString(R.string.dallaVia_quadeRoDialog_message, getString(R.string.all_appDisplayName))
                viewHolder.thanksMessage.text = getString(R.string.dallaVia_quadeRoThanksDialog_message, getString(R.string.all_appDisplayName))
                viewHolder.content.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(editable: Editable?) {
                        // A null editable is skipped, so the view model only receives real text.
                        editable?.let {
                            viewModel.onContentChanged(it.toString())
                        }
                    }
                })
                // Submits the field's text at click time, not a value cached from
                // onContentChanged.
                viewHolder.action.setOnClickListener { viewModel.submitFeedback(viewHolder.content.text.toString()) }
                viewHolder.thanksAction.setOnClickListener { dismiss() }

                binding = viewHolder
            }

    override fun onDestroyView() {
        // Cleared before the view goes away so the destroyed views are not kept alive by the
        // fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            binding?.let {
                when (state) {
                    is UiState.Editing -> {
                        // Child 0 is the form and child 1 the thanks page, following the
                        // children's order in the layout.
                        it.animator.displayedChild = 0
                        it.action.isEnabled = state.isButtonEnabled
                    }
                    is UiState.Idle -> it.animator.displayedChild = 1
                }
            }
        })

        viewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is Event.Submit -> activity?.let {
                    // Needs an attached activity; if there is none, the event is dropped. The
                    // request code lets onActivityResult recognise the return.
                    startActivityForResult(IssueReportMailer.create(it, event.userMessage).createIntent(), REQUEST_CODE_EDIT_CONTENT)
                }
            }
        })
    }

    // endregion

    // region Inner Classes

    class ViewHolder(rootView: View) {
        val animator = rootView.findViewById<ViewAnimator>(R.id.viewAnimator_quadeRoDialog)
        val message = rootView.findViewById<TextView>(R.id.textView_quadeRoDialog_message)
        val content = rootView.findViewById<EditText>(R.id.editText_quadeRoDialog_content)
        val action = rootView.findViewById<Button>(R.id.button_quadeRoDialog_action)
        val thanksMessage = rootView.findViewById<TextView>(R.id.textView_quadeRoThanksDialog_message)
        val thanksAction = rootView.findViewById<Button>(R.id.button_quadeRoThanksDialog_action)
    }

    // endregion

    companion object {

        /**
         * Only compared in onActivityResult; it must differ from any other request code this
         * fragment uses.
         */
        private const val REQUEST_CODE_EDIT_CONTENT = 4532
    }
}
