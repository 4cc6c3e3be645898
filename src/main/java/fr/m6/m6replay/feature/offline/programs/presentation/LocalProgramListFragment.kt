package fr.m6.m6replay.feature.offline.programs.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.tornado.template.factory.TemplateFactoryFactory
import com.obnomex.tornado.widget.AlertView
import com.obnomex.utils.toothpick.getScope
import com.obnomex.utils.toothpick.scopedFactoryProducer

import fr.m6.tornado.template.TemplateListAdapter

import extensions.resolveDrawableAttr

import fragment.args.findParentOfType

import fr.m6.m6replay.feature.offline.inject.LocalProgramTemplateId
import fr.m6.m6replay.feature.offline.programs.viewmodel.LocalProgramListViewModel

import grid.SpanCountProvider

import hu.welnovik.android.rtlmost.R

import items.createItemList

import event.EventObserver

import fr.m6.m6replay.feature.offline.model.LocalProgram

import app.layout3.NavigationRequestHandler

import programlist.LocalProgramDiffCallback
import programlist.LocalProgramItemListener
import programlist.ProgramSpanCountCalculator
import programlist.ProgramSpanSizeLookup

import toothpick.Toothpick
import toothpick.ktp.delegate.inject

import ui.SpacingItemDecoration
import ui.setupToolbar

import app.core.extensions.dipToPixelSize

/**
 * Screen listing the offline programs. A ViewAnimator switches between the list, a loading view
 * and an alert view.
 */
class LocalProgramListFragment : Fragment() {

    companion object {

        /**
         * Both flags go into the arguments because those survive recreation. onCreateView reads
         * them back under the same keys.
         */
        fun newInstance(showBackButton: Boolean, showToolbar: Boolean): LocalProgramListFragment {
            return LocalProgramListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("SHOW_BACK_BUTTON_ARG", showBackButton)
                    putBoolean("SHOW_TOOLBAR_ARG", showToolbar)
                }
            }
        }

        fun createAdapter(
            fragment: LocalProgramListFragment,
            recyclerView: RecyclerView
        ): TemplateListAdapter<LocalProgram> {
            // Throws if no template is registered under templateId. The list cannot be built
            // without one.
            val template = fragment.templateFactoryFactory.createTemplateByName(
                fragment.requireContext(),
                fragment.templateId
            )!!

            // Only item clicks are wired. All per-item action, download, bookmark, long-click and
            // more listeners stay null.
            return TemplateListAdapter(
                templateBinder = fragment.templateBinder,
                diffConfig = AsyncDifferConfig.Builder(LocalProgramDiffCallback()).build(),
                templateFactory = template,
                spanCountCalculator = ProgramSpanCountCalculator(template, recyclerView),
                itemListener = LocalProgramItemListener(fragment.viewModel),
                primaryActionListener = null,
                secondaryActionListener = null,
                downloadListener = null,
                bookmarkListener = null,
                longClickListener = null,
                moreListener = null
            )
        }

        fun createLayoutManager(
            fragment: LocalProgramListFragment,
            spanProvider: SpanCountProvider
        ): RecyclerView.LayoutManager =
            GridLayoutManager(
                fragment.context,
                spanProvider.spanCount,
                LinearLayoutManager.VERTICAL,
                false
            ).apply {
                // The span size lookup is installed only for multi-column grids. With one column
                // every item already takes the full width.
                if (spanCount > 1) {
                    spanSizeLookup = ProgramSpanSizeLookup(spanProvider)
                }
            }
    }

    private var views: Views? = null
    private val viewModel: LocalProgramListViewModel by viewModels(factoryProducer = scopedFactoryProducer())
    private val templateFactoryFactory: TemplateFactoryFactory by inject()
    private val templateBinder: LocalProgramTemplateBinder by inject()
    private val templateId: String by inject(LocalProgramTemplateId::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs in onCreate, before onCreateView and onViewCreated read the injected
        // members.
        Toothpick.inject(this, getScope())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_localmedia_programlist, container, false)
        val views = Views(view)
        views.toolbar.setupToolbar(
            requireActivity(),
            getString(R.string.localMedia_programList_title),
            requireArguments().getBoolean("SHOW_BACK_BUTTON_ARG"),
            requireArguments().getBoolean("SHOW_TOOLBAR_ARG")
        )
        this.views = views
        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        views = null
    }

    override fun onStart() {
        super.onStart()

        // Refreshes each time the screen starts, so the list picks up changes made while it was
        // stopped.
        viewModel.refreshSignal.onNext(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This stays null until setupRecyclerView runs. Until then a Loaded state only switches
        // the displayed child.
        var currentAdapter: TemplateListAdapter<LocalProgram>? = null

        fun setupRecyclerView() {
            val views = views ?: return
            val adapter = createAdapter(this, views.recyclerView)

            with(views.recyclerView) {
                addItemDecoration(
                    SpacingItemDecoration(
                        dipToPixelSize(8, this@LocalProgramListFragment.resources)
                    )
                )
                // The adapter is passed as the SpanCountProvider, so the grid uses the span count
                // it calculates.
                layoutManager = createLayoutManager(this@LocalProgramListFragment, adapter)
                setHasFixedSize(true)
                this.adapter = adapter
            }

            currentAdapter = adapter
        }

        // The list is set up once the view has been laid out
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // Layout is already done, so setup runs immediately instead of waiting for a callback.
            setupRecyclerView()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so this runs once. Later layout passes must not add another
                    // decoration or adapter.
                    v.removeOnLayoutChangeListener(this)

                    setupRecyclerView()
                }
            })
        }

        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            val views = views ?: return@observe
            val animator = views.viewAnimator
            // Child indices follow the layout order: 0 is the list, 1 is loading, 2 is the alert.
            animator.displayedChild = when (viewState) {
                LocalProgramListViewModel.ViewState.Loading -> 1

                is LocalProgramListViewModel.ViewState.ErrorOrEmpty -> {
                    views.alertView.apply {
                        title = viewState.title
                        message = viewState.message
                        // An iconAttr of 0 means no icon. Any other value is resolved as a
                        // drawable attribute against the current theme.
                        iconDrawable = viewState.iconAttr
                            .takeIf { it != 0 }
                            ?.let { context?.resolveDrawableAttr(it) }
                    }
                    2
                }

                is LocalProgramListViewModel.ViewState.Loaded -> {
                    currentAdapter?.block = viewState.programs
                    currentAdapter?.onBindAt(createItemList(viewState.programs))
                    0
                }
            }
        }

        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            EventObserver { navigationRequest: NavigationRequest ->
                findParentOfType(NavigationRequestHandler::class.java)?.canHandle(navigationRequest)
            }
        )
    }

    /**
     * Looks up each child view once per inflated layout.
     */
    private class Views(view: View) {
        val viewAnimator: ViewAnimator = view.findViewById(
            R.id.viewAnimator_localMedia_programList
        )
        val toolbar: Toolbar = view.findViewById(
            R.id.toolbar_localMedia_parent
        )
        val recyclerView: RecyclerView = view.findViewById(
            R.id.recyclerView_localMedia_programList
        )
        val alertView: AlertView = view.findViewById(
            R.id.alertView_localMedia_programList
        )
    }
}
