/*
 * Shows a bottom sheet of actions for one item inside a block of a layout. onCreate reads the
 * three Parcelable arguments that newInstance stored and sends them to the view model as a single
 * request. The view model's state supplies a title and a list of buttons, which are rebuilt on
 * every change, and each button click is reported back to the view model. Navigation events either
 * close the sheet or pass a request to a handler found on the target or a parent, then close it.
 * The view holder exists only between onCreateView and onDestroyView.
 */
package fr.m6.m6replay.feature.layout.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ui.bottomsheet.ThemedBottomSheetDialogFragment
import com.obnomex.component.navigation.presentation.NavigationRequestHandler
import fragment.args.findTargetOrParentOfType
import fr.m6.m6replay.feature.layout.configuration.DialogServiceIconType
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import fr.m6.m6replay.common.inject.scope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.google.android.material.button.MaterialButton
import event.EventObserver
import extensions.setTextOrGoneIfNull
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import kotlinx.coroutines.launch
import hu.welnovik.android.rtlmost.R
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

class ContextualItemActionBottomSheetFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    /**
     * The icon type is qualified by DialogServiceIconType, so it is a separate binding from other
     * ServiceIconType values.
     */
    private val serviceIconType: ServiceIconType by inject<ServiceIconType>(DialogServiceIconType::class)

    /**
     * The factory comes from the injection scope, so the view model's dependencies are resolved
     * there.
     */
    private val viewModel: ContextualItemActionViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Null outside the view lifecycle; the observers use binding?. so state that arrives after
     * onDestroyView is dropped.
     */
    private var binding: ViewHolder? = null

    private val iconsHelper: IconsHelper by inject<IconsHelper>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the injected fields before anything below uses them.
        Toothpick.inject(this, scope)
        val args = requireArguments()
        // These keys must match the ones written in newInstance; a missing argument throws through
        // !!.
        val layout: Layout = args.getParcelable("ARG_LAYOUT")!!
        val block: Block = args.getParcelable("ARG_BLOCK")!!
        val item: Item = args.getParcelable("ARG_ITEM")!!
        // Sent on every onCreate, including recreation, so the view model receives the same
        // request again.
        viewModel.onRequest(
            ContextualItemActionViewModel.Request(
                layout,
                block,
                item
            )
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_itemcontextual_dialog, container, false)
        binding = ViewHolder(view)
        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission clears the container before adding buttons, so buttons from an earlier
        // state never remain.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding?.apply {
                title.setTextOrGoneIfNull(state.title)
                buttons.removeAllViews()
                // inflateButton is a suspend function, so the buttons are built in a coroutine on
                // the fragment's lifecycle scope and added one by one once the whole list is
                // built.
                lifecycleScope.launch {
                    state.buttons.mapNotNull { item ->
                        inflateButton(
                            context = requireContext(),
                            item = item,
                            style = null
                        )
                    }.forEach {
                        buttons.addView(it)
                    }
                }

            }
        }

        // Observed with the view lifecycle owner, so events are handled only while the view
        // exists.
        viewModel.events.observe(viewLifecycleOwner, EventObserver<ContextualItemActionViewModel.NavigationEvent> { event ->
            when (event) {
                is ContextualItemActionViewModel.NavigationEvent.Dismiss -> {
                    dismiss()
                }

                is ContextualItemActionViewModel.NavigationEvent.Navigate -> {
                    // The container that opened the sheet (its target) handles the request, else a
                    // parent; with neither, the request is ignored.
                    findTargetOrParentOfType(NavigationRequestHandler::class.java)?.handleNavigationRequest(event.request)
                    // The sheet closes whether or not a handler was found.
                    dismiss()
                }
            }
        })
    }

    /**
     * With a null style, the button uses MaterialButton's default style; otherwise the attribute
     * is passed as the default style attribute. The only caller passes null.
     */
    private suspend fun inflateButton(
        context: Context,
        item: ContextualItemActionViewModel.Button,
        @AttrRes style: Int?
    ): MaterialButton {
        val button: MaterialButton =
            style?.let { MaterialButton(context, null, it) } ?: MaterialButton(context)

        // set icon
        button.apply {
            // The icon is resolved through iconsHelper with the dialog's service icon type.
            icon = iconsHelper.loadDrawable(this.context, item.icon, serviceIconType)
            text = item.label
            setOnClickListener {
                viewModel.onActionClicked(item)
            }
            // Wrap content in both directions, so each button sizes to its own label and icon.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return button
    }

    /**
     * Looks up the title and the button container once for each inflated view.
     */
    private class ViewHolder(view: View) {
        val title: TextView = view.findViewById(R.id.textView_contextualItem_title)
        val buttons: ViewGroup = view.findViewById(R.id.viewGroup_contextualItem_buttons)
    }

    companion object {
        /**
         * Stores the three models under the keys that onCreate reads back.
         */
        fun newInstance(layout: Layout, block: Block, item: Item) = ContextualItemActionBottomSheetFragment().apply {
            arguments = bundleOf("ARG_LAYOUT" to layout, "ARG_BLOCK" to block, "ARG_ITEM" to item)
        }
    }

}
