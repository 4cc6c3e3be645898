/*
 * Shows the notification center as a vertical list that follows the state of a view model.
 * onCreate opens a fragment scope and injects dependencies before any injected property is read.
 * onCreateView inflates the layout, caches its views in a Binding holder and sets up the toolbar
 * from the arguments written by newInstance. onViewCreated builds a template adapter, then
 * observes state and switches a ViewAnimator between list (child 0), loading (child 1) and alert
 * (child 2). The holder is released in onDestroyView, so state callbacks reach views only through
 * a nullable reference.
 */
package fr.m6.m6replay.feature.notificationcenter.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnomex.feature.notificationcenter.inject.NotificationCenterItemTemplateId
import com.obnomex.feature.notificationcenter.mobile.presentation.NotificationCenterItemTemplateBinder
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterViewModel
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterViewModel.State
import ui.template.TemplateLocator as TemplateFactoryFactory
import com.obnomex.tornado.widget.AlertView
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import app.block.recycler.TemplateAdapter
import ui.diff.ItemDiffCallback
import app.core.extensions.dipToPixelSize
import fr.m6.m6replay.fragment.BaseFragment
import app.resources4.LayoutResources
import app.resources4.ViewIds
import app.notification.NotificationItemListener
import app.notification.SpanCountCalculator
import notifications.NotificationCenterItem
import paging.PagingDefaults
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import app.ui.HorizontalVerticalSpaceDecoration
import app.ui.ToolbarUtils

/**
 * A [BaseFragment] to display notification center.
 *
 * @see BaseFragment
 */
class NotificationCenterFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: Binding? = null
    /**
     * Created lazily on first access, in onViewCreated, after onCreate has opened the scope that
     * the factory producer relies on.
     */
    internal val viewModel: NotificationCenterViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer()
    )
    private val templateFactoryFactory by inject<TemplateFactoryFactory>()
    private val templateBinder by inject<NotificationCenterItemTemplateBinder>()
    /**
     * Qualified string that names the item template to build.
     */
    private val templateId by inject<String>(NotificationCenterItemTemplateId::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any inject delegate above is read, since they resolve from this scope.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            LayoutResources.fragment_notification_center,
            container,
            false
        )

        val binding = Binding(view)

        // The title may be null if newInstance got null. requireArguments throws when the fragment
        // was created without an argument bundle.
        ToolbarUtils.setupToolbarSimple(
            binding.toolbar,
            requireActivity(),
            requireArguments().getString(TITLE_ARG),
            requireArguments().getBoolean(SHOW_BACK_BUTTON_ARG),
            requireArguments().getBoolean(SHOW_TOOLBAR_ARG)
        )

        this.binding = binding

        return view
    }

    override fun onDestroyView() {
        // Cleared before super, so later callbacks see null instead of views from a destroyed
        // hierarchy.
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Declared outside the if block so the observer lambda can capture it. It stays null when
        // binding is null, and Content updates to the adapter are then skipped by the safe calls.
        var adapter: TemplateAdapter<List<NotificationCenterItem>, NotificationCenterItem>? = null

        val binding = this.binding
        if (binding != null) {
            val rv = binding.recyclerView

            // The non-null assertion throws if the locator finds no template for templateId.
            val templateFactory = templateFactoryFactory.createTemplateByName(requireContext(), templateId)!!
            val spanCountCalculator =
                SpanCountCalculator(rv, templateFactory)

            adapter = TemplateAdapter(
                templateBinder,
                AsyncDifferConfig.Builder(ItemDiffCallback()).build(),
                templateFactory,
                spanCountCalculator,
                onBind = NotificationItemListener(this),
                onBindAt = null, onAttachAt = null, onAttach = null, onDetach = null, shouldBind = null, onRecycle = null,
            )

            rv.apply {
                // Only vertical spacing of 24 dp, converted to pixels for this device. There is no
                // horizontal gap.
                addItemDecoration(HorizontalVerticalSpaceDecoration(horizontalSpace = 0, verticalSpace = dipToPixelSize(24, resources)))
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                setHasFixedSize(true) // RecyclerView's size should not change because of adapter's content changes
                setAdapter(adapter)
            }
        }

        // On ViewModel state changed
        viewModel.state.observe(viewLifecycleOwner) {
            if (it is State.Loading) {
                // The child indices must match the order of children inside the ViewAnimator in
                // the layout.
                this.binding?.animator?.displayedChild = 1
            } else if (it is State.ErrorOrEmpty) {
                val currentBinding = this.binding
                if (currentBinding != null) {
                    // The alert shows the message carried by the state before its child is
                    // displayed.
                    currentBinding.alertView.setMessage(it.message)
                    currentBinding.animator.displayedChild = 2
                }
            } else if (it is State.Content) {
                // The raw list is assigned to block before the paged list is submitted, so binding
                // of newly diffed rows can read it.
                adapter?.block = it.notifications
                // Diffing runs asynchronously with ItemDiffCallback, as configured on the adapter.
                adapter?.submitList(PagingDefaults.fromList(it.notifications))
                this.binding?.animator?.displayedChild = 0
            }
        }
    }

    /**
     * Looks up each view once per created view hierarchy, rather than on every state change.
     */
    private class Binding(rootView: View) {
        val animator: ViewAnimator = rootView.findViewById(ViewIds.viewAnimator_notificationcenter_messages)
        val toolbar: Toolbar = rootView.findViewById(ViewIds.toolbar_notificationcenter_parent)
        val recyclerView: RecyclerView = rootView.findViewById(ViewIds.recyclerView_notificationcenter_messages)
        val alertView: AlertView = rootView.findViewById(ViewIds.alertView_notificationcenter_messages)
    }

    companion object {
        private const val TITLE_ARG = "TITLE_ARG"
        private const val SHOW_BACK_BUTTON_ARG = "SHOW_BACK_BUTTON_ARG"
        private const val SHOW_TOOLBAR_ARG = "SHOW_TOOLBAR_ARG"

        /**
         * The arguments are stored in a Bundle because onCreateView reads them back through
         * requireArguments.
         */
        fun newInstance(title: String?, showBackButton: Boolean, showToolbar: Boolean): NotificationCenterFragment =
            NotificationCenterFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_ARG, title)
                    putBoolean(SHOW_BACK_BUTTON_ARG, showBackButton)
                    putBoolean(SHOW_TOOLBAR_ARG, showToolbar)
                }
            }
    }
}
