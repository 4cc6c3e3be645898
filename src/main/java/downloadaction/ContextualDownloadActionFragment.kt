/*
 * Shows one entity's download sheet from a view model. The entity is built from the fragment's
 * arguments and selected once, and each state then redraws the title, the message and one button
 * per action. Clicks go back to the view model, which answers with events that close the sheet or
 * navigate, so the sheet must be made through newInstance for its arguments to exist.
 */
package downloadaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.entity.Entity
import navigation.NavigationGuard
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import event.EventObserver
import extensions.setTextOrGoneIfNull
import fr.m6.m6replay.feature.offline.programs.viewmodel.ContextualDownloadViewModel
import fragment.args.findParentOfType
import hu.welnovik.android.rtlmost.R
import ui.bottomsheet.ThemedBottomSheetDialogFragment

/**
 * The sheet of one entity's download: its title, what its download is doing and the actions that
 * fit (download, stop, delete, play, ...), run through the download manager.
 */
class ContextualDownloadActionFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    /**
     * Kept across view recreation, which is why selectEntity is guarded below.
     */
    private val viewModel: ContextualDownloadViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_contextual_download, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title: TextView = view.findViewById(R.id.textView_contextualOffline_title)
        val message: TextView = view.findViewById(R.id.textView_contextualOffline_message)
        val buttons: ViewGroup = view.findViewById(R.id.viewGroup_contextualOffline_buttons)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            title.setTextOrGoneIfNull(state.title)
            message.setTextOrGoneIfNull(state.message)
            // Buttons are rebuilt on each state; without this, two states of three buttons would
            // show six.
            buttons.removeAllViews()
            state.buttons.forEach { button ->
                buttons.addView(Button(requireContext()).apply {
                    text = button.label
                    // Only the action goes back; the view model decides what it does.
                    setOnClickListener { viewModel.onActionClicked(button.action) }
                })
            }
        }
        // A Navigate request goes to the nearest parent NavigationGuard; with none it is dropped,
        // and canHandle's result is ignored.
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                ContextualDownloadViewModel.Event.Dismiss -> dismiss()
                is ContextualDownloadViewModel.Event.Navigate ->
                    findParentOfType(NavigationGuard::class.java)?.canHandle(event.request)
            }
        })
        // The entity id must be in the arguments or !! throws; type, section and title may be
        // null.
        if (viewModel.selectedEntity == null) {
            val args = requireArguments()
            viewModel.selectEntity(
                Entity(args.getString(ARG_ENTITY_ID)!!, args.getString(ARG_ENTITY_TYPE), args.getString(ARG_SECTION), args.getString(ARG_TITLE))
            )
        }
    }

    companion object {
        private const val ARG_ENTITY_ID = "ARG_ENTITY_ID"
        private const val ARG_ENTITY_TYPE = "ARG_ENTITY_TYPE"
        private const val ARG_SECTION = "ARG_SECTION"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Only entityId is required; the other three values may be null.
         */
        fun newInstance(entityId: String, entityType: String?, section: String?, title: String?) =
            ContextualDownloadActionFragment().apply {
                arguments = bundleOf(ARG_ENTITY_ID to entityId, ARG_ENTITY_TYPE to entityType, ARG_SECTION to section, ARG_TITLE to title)
            }
    }
}
