/*
 * Shows the stored programs in a grid and switches a ViewAnimator between the list, a loading view
 * and an alert as the view model's state changes. Arguments from newInstance decide the toolbar's
 * back button and visibility. Dependencies are injected in onCreate. The RecyclerView is set up
 * only after the root view is laid out, using the companion's adapter and layout-manager builders.
 * Item clicks go to the view model, and its navigation events are handed to a parent
 * NavigationGuard.
 */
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
import navigation.NavigationGuard
import ui.template.TemplateLocator as TemplateFactoryFactory
import com.obnomex.tornado.widget.AlertView
import com.obnomex.utils.toothpick.fragmentFactoryProducer
import com.obnomex.utils.toothpick.openFragmentScope

import app.block.adapter.SpanProvider
import app.block.recycler.TemplateAdapter
import app.content3.Program2
import app.download.ItemSpanSizeLookup
import app.download.SpanCountFunction
import app.ui.HorizontalVerticalSpaceDecoration
import app.ui.ToolbarUtils

import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.m6replay.feature.layout.paging.toPagedList

import fragment.args.findParentOfType

import fr.m6.m6replay.feature.offline.inject.LocalProgramTemplateId
import fr.m6.m6replay.feature.offline.programs.viewmodel.LocalProgramListViewModel

import hu.welnovik.android.rtlmost.R

import event.EventObserver

import programlist.LocalProgramDiffCallback
import programlist.LocalProgramItemListener

import toothpick.Toothpick
import toothpick.ktp.delegate.inject

import app.core.extensions.dipToPixelSize

class LocalProgramListFragment : Fragment() {

    companion object {

        /**
         * Both flags are read back with requireArguments in onCreateView, so a fragment created
         * without these arguments throws when its view is built.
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
        ): TemplateAdapter<List<Program2>, Program2> {
            // Resolves the item template from the injected templateId, and the non-null assertion
            // makes a null template throw here. The same template builds the item views and feeds
            // the span count.
            val template = fragment.templateFactoryFactory.createTemplateByName(
                fragment.requireContext(),
                fragment.templateId
            )!!

            // Only item clicks are wired. All other item callbacks stay null.
            return TemplateAdapter(
                templateBinder = fragment.templateBinder,
                asyncDifferConfig = AsyncDifferConfig.Builder(LocalProgramDiffCallback()).build(),
                templateFactory = template,
                spanCountProvider = SpanCountFunction(template, recyclerView),
                onBind = LocalProgramItemListener(fragment.viewModel),
                onBindAt = null,
                onAttachAt = null,
                onAttach = null,
                onDetach = null,
                shouldBind = null,
                onRecycle = null
            )
        }

        /**
         * The adapter built by createAdapter is what onViewCreated passes in as spanProvider, so
         * the grid's column count comes from it.
         */
        fun createLayoutManager(
            fragment: LocalProgramListFragment,
            spanProvider: SpanProvider
        ): RecyclerView.LayoutManager =
            GridLayoutManager(
                fragment.context,
                spanProvider.spanCount,
                LinearLayoutManager.VERTICAL,
                false
            ).apply {
                // With more than one span, ItemSpanSizeLookup lets the provider size each item.
                // With a single span the default lookup keeps every item on its own full row.
                if (spanCount > 1) {
                    spanSizeLookup = ItemSpanSizeLookup(spanProvider)
                }
            }
    }

    /**
     * Set from onCreateView until the view is destroyed and null otherwise, which is why every
     * user returns early when it is missing.
     */
    private var views: Views? = null
    internal val viewModel: LocalProgramListViewModel by viewModels(factoryProducer = fragmentFactoryProducer)
    private val templateFactoryFactory: TemplateFactoryFactory by inject()
    private val templateBinder: LocalProgramTemplateBinder by inject()
    private val templateId: String by inject(LocalProgramTemplateId::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the by-inject fields from the fragment's scope. templateFactoryFactory,
        // templateBinder and templateId must not be read before this runs, and createAdapter reads
        // all three later in onViewCreated.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_localmedia_programlist, container, false)
        val views = Views(view)
        ToolbarUtils.setupToolbarSimple(
            views.toolbar,
            requireActivity(),
            getString(R.string.localMedia_programList_title),
            requireArguments().getBoolean("SHOW_BACK_BUTTON_ARG"),
            requireArguments().getBoolean("SHOW_TOOLBAR_ARG")
        )
        this.views = views
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the references to the destroyed view tree, because the fragment can outlive its
        // view, for example on the back stack.
        views = null
    }

    override fun onDestroy() {
        super.onDestroy()

        views = null
    }

    override fun onStart() {
        super.onStart()

        // Signals the view model on every start, not only the first, so the list can be refreshed
        // each time the screen comes back.
        viewModel.refreshSignal.emit(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays null until setupRecyclerView runs, so a Loaded state that reaches the observer
        // earlier only switches the displayed child.
        var currentAdapter: TemplateAdapter<List<Program2>, Program2>? = null

        fun setupRecyclerView() {
            // Skips setup when the view was destroyed before a deferred call could run.
            val views = views ?: return
            val adapter = createAdapter(this, views.recyclerView)

            with(views.recyclerView) {
                addItemDecoration(
                    HorizontalVerticalSpaceDecoration(
                        dipToPixelSize(8, this@LocalProgramListFragment.resources)
                    )
                )
                // The adapter doubles as the SpanProvider, so columns and item sizes follow the
                // same template.
                layoutManager = createLayoutManager(this@LocalProgramListFragment, adapter)
                setHasFixedSize(true)
                this.adapter = adapter
            }

            currentAdapter = adapter

            (viewModel.state.value as? LocalProgramListViewModel.ViewState.Loaded)?.let { loaded ->
                adapter.block = loaded.programs
                // Replays a list that was loaded before the adapter existed, because the state
                // observer could not hand it over then.
                adapter.submitList(loaded.programs.toPagedList())
            }
        }

        // The list is set up once the view has been laid out
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // The view is already laid out and no layout is pending, so setup can run at once.
            setupRecyclerView()
        } else {
            // Otherwise setup waits for the next layout pass, since SpanCountFunction is handed a
            // RecyclerView that has no size before layout.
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
                    // Removing the listener first keeps setup to a single run. Without this, each
                    // later layout change would build another adapter and add another spacing
                    // decoration.
                    v.removeOnLayoutChangeListener(this)

                    setupRecyclerView()
                }
            })
        }

        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            val views = views ?: return@observe
            val animator = views.viewAnimator
            // Loading shows child 1, ErrorOrEmpty child 2 and Loaded child 0, so the
            // ViewAnimator's children in the layout must stay in that order.
            animator.displayedChild = when (viewState) {
                LocalProgramListViewModel.ViewState.Loading -> 1

                is LocalProgramListViewModel.ViewState.ErrorOrEmpty -> {
                    views.alertView.apply {
                        setTitle(viewState.title)
                        setMessage(viewState.message)
                        // An iconAttr of 0 means no icon and sets a null drawable. A nonzero
                        // attribute is resolved against the theme, and a fragment with no context
                        // also gives null.
                        setIconDrawable(viewState.iconAttr
                            .takeIf { it != 0 }
                            ?.let { context?.resolveDrawableAttribute(it) })
                    }
                    2
                }

                is LocalProgramListViewModel.ViewState.Loaded -> {
                    // Both calls do nothing before setup has run, and the list is then filled by
                    // the replay in setupRecyclerView.
                    currentAdapter?.block = viewState.programs
                    currentAdapter?.submitList(viewState.programs.toPagedList())
                    0
                }
            }
        }

        // Each request goes to the nearest parent NavigationGuard. With no such parent it is
        // dropped, and the result of canHandle is not used.
        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            EventObserver { navigationRequest: NavigationRequest ->
                findParentOfType(NavigationGuard::class.java)?.canHandle(navigationRequest)
            }
        )
    }

    /**
     * Looks up the four child views once per inflated layout. An id missing from the layout makes
     * construction throw, because each field is declared non-null.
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
