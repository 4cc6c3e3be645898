/*
 * newInstance stores the block, item and removal target in the fragment arguments, and
 * onViewCreated reads them back. onViewCreated then sets the error page's title and close button
 * and observes the view model's removedItem state, which switches the ViewAnimator's pages or
 * dismisses the sheet. Only after that does it push a single removal request into removeRequests.
 * Because the observer is registered before the request is sent, it can receive every state the
 * request produces.
 */
package removeaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Target
import com.obnomex.feature.catalog.domain.ContextualRemoveContentViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import hu.welnovik.android.rtlmost.R
import ui.bottomsheet.ThemedBottomSheetDialogFragment

/**
 * The sheet that removes an item from the continuous-watching block: it asks for the removal as it
 * opens, shows progress, closes on success and shows the error (with a close button) on failure.
 */
class ContextualRemoveContentActionFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    /**
     * This view model is obtained through the fragment's viewModels delegate, so its state and
     * stream outlive a recreation of the fragment's view.
     */
    private val viewModel: ContextualRemoveContentViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_remove_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Each argument is read with !!, so the fragment must be built through newInstance or the
        // view setup throws.
        val block: Block = args.getParcelable(ARG_BLOCK)!!
        val item: Item = args.getParcelable(ARG_ITEM)!!
        val target: Target.App.RemoveFromContinuousWatching = args.getParcelable(ARG_TARGET)!!
        val animator: ViewAnimator = view.findViewById(R.id.viewAnimator_removeContent)
        // The error page's title comes from the target's details and is set up front, before any
        // state arrives.
        view.findViewById<TextView>(R.id.textView_removeContentError_title).text = target.details.title
        view.findViewById<Button>(R.id.button_removeContentError_close).setOnClickListener { dismiss() }
        viewModel.removedItem.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Child 0 of the animator is the loading page and child 1 the error page, so the
                // layout's child order must match these indexes.
                ContextualRemoveContentViewModel.State.Loading -> animator.displayedChild = 0
                ContextualRemoveContentViewModel.State.Success -> dismiss()
                is ContextualRemoveContentViewModel.State.Error -> {
                    // The generic error string is shown whatever the Error state carries.
                    view.findViewById<TextView>(R.id.textView_removeContentError_message).setText(R.string.all_genericError_message)
                    animator.displayedChild = 1
                }
            }
        }
        // The request is sent only on first creation. After recreation the view model already
        // holds the outcome, and sending again would issue a second removal request.
        if (savedInstanceState == null) {
            viewModel.removeRequests.onNext(ContextualRemoveContentViewModel.RemovedItem(block.id, item, target.details.id))
        }
    }

    companion object {
        private const val ARG_BLOCK = "ARG_BLOCK"
        private const val ARG_ITEM = "ARG_ITEM"
        private const val ARG_TARGET = "ARG_TARGET"

        /**
         * The three values are kept in arguments, so they survive recreation of the fragment.
         */
        fun newInstance(block: Block, item: Item, target: Target.App.RemoveFromContinuousWatching) =
            ContextualRemoveContentActionFragment().apply {
                arguments = bundleOf(ARG_BLOCK to block, ARG_ITEM to item, ARG_TARGET to target)
            }
    }
}
