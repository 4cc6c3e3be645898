/*
 * Shows navigation entries with a footer, or an error view, driven by
 * NavigationEntryListViewModel. onCreate injects dependencies and passes the target, title and
 * entry groups from the arguments to the view model. onViewCreated then observes its UI state and
 * its error events for as long as the view exists. A Content state rebuilds the toolbar, adapter
 * and divider, an Error state binds the error view, and a view switcher shows one of the two.
 */
package com.obnomex.shared.mobile.feature.entry

import app.click.ClickHandler
import app.block.adapter.HeaderFooterAdapter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import ui.BackPressHandler
import fr.m6.m6replay.fragment.BaseFragment
import bundles.BundleHelper
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.domain.core.model.navigation.NavigationGroup
import com.obnomex.tornado.drawable.IconsHelper
import decoration.ItemDecorationSpec
import entrylist.NavigationEntryAdapter
import entrylist.NavigationEntryDiffCallback
import entrylist.NavigationEntryListViewHolder
import entrylist.UiState
import errorview.IconBinder
import event.EventObserver
import footer.FooterItem
import drawable.IconsProvider
import fr.m6.m6replay.common.inject.injectedFactoryProducer
import fr.m6.m6replay.common.inject.scope
import insets.WindowInsetsHelper
import hu.welnovik.android.rtlmost.R
import app.util4.scrollToTopIfNeeded
import attribution.util.ThemeUtils
import app.ui.ToolbarUtils
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import viewutils.ViewUtils

class NavigationEntryListFragment : BaseFragment(), BackPressHandler {

    companion object {

        /**
         * Lives in the companion, so it takes the fragment explicitly. Both branches end in Unit,
         * which makes the when an exhaustive expression, and a null binding leaves the screen
         * untouched.
         */
        private fun onUiStateChanged(fragment: NavigationEntryListFragment, uiState: UiState) = when (uiState) {
            is UiState.Content -> {
                fragment.binding?.run {
                    // Pairs themeFlag with the nav icon and the negated layoutFlag with
                    // visibility, which differs from the pairing on the device settings screen.
                    ToolbarUtils.setupToolbarSimple(
                        toolbar = toolbar,
                        activity = fragment.requireActivity(),
                        title = uiState.title,
                        showNavIcon = fragment.themeFlag,
                        visibility = !fragment.layoutFlag
                    )
                    ViewUtils.clearDecorations(toolbar)

                    val color = ThemeUtils.resolveThemeAttrData(fragment.requireContext().theme, hu.welnovik.android.rtlmost.R.attr.tornadoColorPrimary30, TypedValue())
                    // A vertical divider in the resolved tornadoColorPrimary30 color, with the
                    // remaining numbers passed to ItemDecorationSpec as they stand.
                    val itemDecoration = ItemDecorationSpec(DividerItemDecoration.VERTICAL, color, 1, 0, 0, 2)
                    val footer = FooterItem(
                        uiState.footerText,
                        ClickHandler(onClick = { fragment.viewModel.onFooterClicked() })
                    )
                    // Entry clicks go to EntryNavigationHelper with this fragment's nav
                    // controller, while the footer click goes to the view model.
                    val entryAdapter = NavigationEntryAdapter(NavigationEntryDiffCallback) { item ->
                        EntryNavigationHelper.process(item, fragment.findNavController())
                    }
                    // Every Content state gets a new adapter and layout manager, so the previous
                    // list is replaced rather than updated.
                    entryAdapter.submitList(uiState.items)
                    recyclerView.adapter = HeaderFooterAdapter(entryAdapter, footer = footer)
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
                    // Removes every existing decoration first so repeated Content states do not
                    // stack dividers: after three Content updates the list still has exactly one.
                    while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
                    recyclerView.addItemDecoration(itemDecoration)
                    recyclerView.setHasFixedSize(true)
                    // Content uses switcher child 0 and Error uses child 1.
                    switcher.displayedChild = 0
                }
                Unit
            }
            is UiState.Error -> {
                fragment.binding?.run {
                    IconBinder.bind(
                        errorView,
                        uiState.error,
                        fragment.iconsHelper,
                        fragment.iconsProvider
                    )
                    switcher.displayedChild = 1
                }
                Unit
            }
        }
    }

    /**
     * Obtained through injectedFactoryProducer. It is first accessed in onCreate, after
     * Toothpick.inject.
     */
    private val viewModel: NavigationEntryListViewModel by viewModels(factoryProducer = injectedFactoryProducer)

    /**
     * Unlike the device settings screen, these use SYNCHRONIZED. Both are read only when a Content
     * state arrives.
     */
    private val layoutFlag by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getLayoutFlag() }
    private val themeFlag by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getThemeFlag() }
    private val iconsHelper: IconsHelper by inject()
    private val iconsProvider: IconsProvider by inject()

    private var binding: NavigationEntryListViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, scope)

        // Arguments are required: a missing bundle throws, and a missing TARGET_ARG fails on the
        // !! assertion. TITLE_ARG may be absent, in which case null is passed.
        val bundle = requireArguments()
        viewModel.updateTarget(
            BundleHelper.getParcelableCompat(bundle, "TARGET_ARG", Target.App::class.java)!!,
            bundle.getString("TITLE_ARG"),
            BundleHelper.getParcelableArrayListCompat(bundle, "ITEM_LIST_ARG", NavigationGroup::class.java)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutView = inflater.inflate(R.layout.fragment_navigationentrylist, container, false)
        binding = NavigationEntryListViewHolder(layoutView).apply {
            WindowInsetsHelper.edgeToEdge(7, layoutView, null) { toolbar }
        }

        return layoutView
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so updates stop with the view, which matches the
        // lifetime of binding. Each error event goes to navigateToError along with the current
        // view and nav controller.
        viewModel.uiState.observe(viewLifecycleOwner) { onUiStateChanged(this, it) }
        viewModel.events.observe(viewLifecycleOwner, EventObserver { error ->
            EntryNavigationHelper.navigateToError(error, requireView(), findNavController(), this)
        })
    }

    /**
     * With no view this returns false. Otherwise it returns whether the list had to be scrolled
     * back to its top, and it navigates back only in that case.
     */
    override fun handleBackPressed(): Boolean = binding?.run {
        // also returns the scroll result unchanged, and the navigation inside it does not alter
        // that result.
        recyclerView.scrollToTopIfNeeded().also {
            if (it) {
                backNavigator.navigateBack(true, true, true)
            }
        }
    } ?: false
}
