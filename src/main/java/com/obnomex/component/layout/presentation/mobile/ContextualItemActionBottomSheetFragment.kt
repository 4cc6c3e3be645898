/*
 * Shows a bottom sheet of actions for one item of a layout block. newInstance packs the Block and
 * Item into the arguments. onCreate injects dependencies and sends a LoadingState to the view
 * model's action processor. The view model's uiState then fills the title and description and
 * rebuilds a row of buttons on each update. Each button sends an ItemActionClick back to the
 * processor, and any event on stateLiveData dismisses the sheet. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.obnomex.component.layout.presentation.mobile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import ui.bottomsheet.ThemedBottomSheetDialogFragment

import fr.m6.m6replay.feature.layout.configuration.DialogServiceIconType
import com.obnomex.component.bundle.models.ServiceIconType
import com.obnomex.component.layout.domain.core.model.Block
import com.obnomex.component.layout.domain.core.model.Item
import com.obnomex.component.layout.presentation.ContextualItemActionViewModel
import com.obnomex.component.layout.presentation.RequestState
import com.obnomex.component.layout.presentation.binder.IconsHelper
import com.google.android.material.button.MaterialButton

import androidx.core.os.BundleCompat

import contextual.ContextualItemActionBinding

import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer

import itemaction.ItemAction
import itemaction.ItemActionClick
import itemaction.LoadingState

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import livedata.ObserverAction

import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import hu.welnovik.android.rtlmost.R

class ContextualItemActionBottomSheetFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    /**
     * Resolved with the DialogServiceIconType qualifier, then passed to IconsHelper whenever a
     * button icon is loaded.
     */
    private val serviceIconType: ServiceIconType by inject<ServiceIconType>(DialogServiceIconType::class)
    private val iconsHelper by inject<IconsHelper>()

    /**
     * Non-null only while the view exists; onStateUpdated returns early when it is null.
     */
    private var binding: ContextualItemActionBinding? = null

    /**
     * Job that fills the button container, kept so a newer state can cancel a half-finished build
     * before the container is cleared.
     */
    private var actionsJob: Job? = null

    private val viewModel by viewModels<ContextualItemActionViewModel>(
        factoryProducer = viewModelFactoryProducer(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields are injected from the fragment scope here, before later callbacks read them.
        Toothpick.inject(this, openFragmentScope(this))

        requireArguments().apply {
            // Both arguments are set by newInstance; the !! throws if the fragment was created
            // without them.
            val block = BundleCompat.getParcelable(this, ARG_BLOCK, Block::class.java)!!
            val item = BundleCompat.getParcelable(this, ARG_ITEM, Item::class.java)!!

            // Runs on every onCreate, so a recreated fragment asks the view model to load again.
            viewModel.actionProcessor.process(
                LoadingState(block, item)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_itemcontextual_dialog, container, false).also {
            binding = ContextualItemActionBinding(it)
        }
    }

    override fun onDestroyView() {
        // Clearing the binding keeps views from being held after the view is gone; later state
        // updates are skipped.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so the observers stop with the view and are added again for
        // each new view.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            Observer {
                onStateUpdated(it)
            }
        )

        // The emitted value is not used; any event that reaches this handler closes the sheet.
        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            ObserverAction {
                dismiss()
            }
        )
    }

    private fun onStateUpdated(state: RequestState) {
        val binding = binding ?: return
        binding.vTitle.text = state.itemTitle
        binding.vDescription.text = state.itemDescription

        // Cancel and clear before relaunching so buttons from an older state never mix with new
        // ones: three actions followed by two leave exactly two buttons.
        actionsJob?.cancel()
        binding.vActions.removeAllViews()
        // Launched because icon loading suspends; buttons are added in list order as each icon
        // becomes ready.
        actionsJob = viewLifecycleOwner.lifecycleScope.launch {
            state.actions.forEachIndexed { index, action ->
                // The first action keeps the default button style, the others are outlined
                val themeRes = if (index == 0) null else com.google.android.material.R.attr.materialButtonOutlinedStyle
                binding.vActions.addView(createActionButton(requireContext(), action, themeRes))
            }
        }
    }

    /**
     * A non-null themeRes is passed as the default style attribute, so it styles the button; null
     * keeps the plain default style.
     */
    private suspend fun createActionButton(context: Context, action: ItemAction, themeRes: Int?): MaterialButton {
        val button = if (themeRes != null) {
            MaterialButton(context, null, themeRes)
        } else {
            MaterialButton(context)
        }
        return button.apply {
            icon = iconsHelper.loadIcon(
                this.context,
                action.icon,
                serviceIconType
            )

            text = action.actionText
            // The click is only forwarded to the processor, and the view model decides what
            // follows.
            setOnClickListener {
                viewModel.actionProcessor.process(ItemActionClick(action))
            }

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    companion object {
        private const val ARG_BLOCK = "ARG_BLOCK"
        private const val ARG_ITEM = "ARG_ITEM"

        /**
         * Block and Item go into a Bundle here, so both must be Parcelable; onCreate cannot run
         * without these two arguments.
         */
        internal fun newInstance(block: Block, item: Item) = ContextualItemActionBottomSheetFragment().apply {
            arguments = bundleOf(
                ARG_BLOCK to block,
                ARG_ITEM to item,
            )
        }
    }
}
