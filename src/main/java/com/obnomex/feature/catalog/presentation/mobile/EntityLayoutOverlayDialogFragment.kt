/*
 * Shows an entity layout in an overlay dialog whose arguments come from the companion invoke.
 * onCreate injects the binder and block factory through Toothpick, reads the section, layout data
 * and page count, and asks EntityLayoutViewModel to open the layout unless it already holds
 * content. It then applies the overlay theme. onViewCreated renders each LayoutContentState
 * through the block binder, whose callbacks send clicks, page requests and visibility back to the
 * view model, and two event streams dismiss the dialog.
 */
package com.obnomex.feature.catalog.presentation.mobile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels

import app.blocks2.BlockBinder

import block.Breadcrumbs

import app.cards.OverlayViewHolder
import hu.welnovik.android.rtlmost.R

import com.obnomex.component.layout.domain.core.model.Item
import com.obnomex.component.layout.presentation.EntityLayoutViewModel
import com.obnomex.component.layout.presentation.LayoutContentState
import com.obnomex.component.layout.presentation.binder.BlockBinderImpl
import com.obnomex.component.navigation.domain.LayoutData

import event.EventObserver

import app.blocks.BlockFactory

import javax.inject.Inject

import fr.m6.m6replay.feature.layout.paging.PagedBlock

import injection.FragmentScopes.getScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer

import attribution.util.ThemeUtils

import toothpick.Toothpick

import hu.welnovik.android.rtlmost.R as TornadoR

class EntityLayoutOverlayDialogFragment : AppCompatDialogFragment() {

    /**
     * Set when the view is inflated and cleared in onDestroyView, so no view is held after the
     * fragment's view is destroyed.
     */
    var viewHolder: OverlayViewHolder? = null

    /**
     * Created lazily on first access, which happens in onCreate after Toothpick.inject.
     */
    val viewModel: EntityLayoutViewModel by viewModels(factoryProducer = viewModelFactoryProducer(this))

    @Inject
    lateinit var blockBinder: BlockBinder<PagedBlock, Item>

    @Inject
    lateinit var overlayBlockFactory: BlockFactory<PagedBlock, Item>

    lateinit var section: String
    lateinit var layoutData: LayoutData
    var pageCount: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .apply {
                // window can be null here, hence the safe calls; the platform dialog animation is
                // applied only when a window exists.
                window
                    ?.attributes
                    ?.windowAnimations = android.R.style.Animation_Dialog
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater
            .inflate(R.layout.layout_entity_overlay, container, false)
            .also { view -> viewHolder = OverlayViewHolder(view) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewHolder = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Toothpick.inject(this, getScope(this))

        // Both !! calls throw if the fragment was built without these arguments, so instances must
        // come from the companion invoke.
        requireArguments().let { bundle ->
            section = bundle.getString(SECTION_ARG)!!
            layoutData = BundleCompat.getParcelable(bundle, LAYOUT_DATA_ARG, LayoutData::class.java)!!
            pageCount = bundle.getInt(PAGE_COUNT_ARG)
        }

        // Only load the layout when the view model has no content yet
        if (viewModel.currentState() !is LayoutContentState) {
            // The view model survives configuration changes, so this check keeps a recreated
            // fragment from reloading content it already has.
            viewModel.openLayoutFromCache(section, layoutData, true, pageCount, null, null)
        }

        // The fragment itself is the owner here, so this observer is registered once per fragment
        // instance and not again for each new view.
        viewModel.navigationRequests.observe(this, EventObserver {
            dismiss()
        })

        // Done in onCreate because setStyle only affects a dialog created afterwards; !! throws if
        // the theme lacks the attribute.
        val typedValue = ThemeUtils.resolveThemeAttr(requireContext().theme, TornadoR.attr.tornadoOverlayDialogTheme)!!
        setStyle(STYLE_NO_TITLE, typedValue.resourceId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewLifecycleOwner makes observers of an old view stop when that view is destroyed, so a
        // recreated view does not get doubled observers.
        viewModel.dismissEventsView.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })

        viewModel.state.observe(viewLifecycleOwner) { appState ->
            if (appState !is LayoutContentState) return@observe

            renderBlocks(
                breadcrumbs = appState.breadcrumbs,
                block = appState.source,
                pageCount = pageCount,
                paginationChildren = appState.paginationChildren
            )
        }
    }

    /**
     * The cast to BlockBinderImpl fails with ClassCastException if another BlockBinder is bound;
     * each view model method reference becomes the callback for one kind of interaction.
     */
    fun renderBlocks(
        breadcrumbs: Breadcrumbs,
        block: PagedBlock,
        pageCount: Int?,
        paginationChildren: List<Item>
    ) {
        (blockBinder as BlockBinderImpl).bind(
            block,
            pageCount,
            breadcrumbs,
            viewModel::onItemClick,
            viewModel::onItemPrimaryActionClick,
            viewModel::onBlockPrimaryActionClick,
            viewModel::onItemBookmarkClick,
            viewModel::onItemDownloadClick,
            viewModel::onBlockSecondaryActionClick,
            viewModel::onItemSecondaryActionClick,
            viewModel::onPageRequested,
            viewModel::onBlockVisible,
            paginationChildren
        )
    }

    companion object {

        private const val SECTION_ARG = "SECTION_ARG"
        private const val LAYOUT_DATA_ARG = "LAYOUT_DATA_ARG"
        private const val PAGE_COUNT_ARG = "PAGE_COUNT_ARG"

        /**
         * Builds the fragment with its three arguments in a Bundle sized for exactly three
         * entries; pageCount defaults to 0.
         */
        operator fun invoke(section: String, layoutData: LayoutData, pageCount: Int = 0) =
            EntityLayoutOverlayDialogFragment()
                .apply {
                    arguments = Bundle(3).apply {
                        putString(SECTION_ARG, section)
                        putParcelable(LAYOUT_DATA_ARG, layoutData)
                        putInt(PAGE_COUNT_ARG, pageCount)
                    }
                }
    }
}
