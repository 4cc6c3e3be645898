/*
 * Shows the downloaded videos of one program in a grid and keeps it in step with
 * LocalVideoListViewModel. onCreate injects the template dependencies through Toothpick. Each
 * onStart asks the view model to refresh that program. The state observer switches the
 * ViewAnimator between content (0), loading (1) and error (2). The adapter is built lazily on the
 * first Content render and lives in the view binding, so it is dropped and rebuilt with the view.
 * Navigation effects go to a parent NavigationGuard, and the dismiss effect simulates a back
 * press.
 */
package fr.m6.m6replay.feature.offline.video.presentation

import app.core.extensions.dipToPixelSize
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.block.recycler.ActionInfo
import app.block.recycler.TemplateAdapter
import app.content3.CatalogContent
import app.download.DownloadItemDiffCallback
import app.download.DownloadPayload
import app.download.ItemSecondaryActionFunction
import app.download.ItemSpanSizeLookup
import app.download.LoadProgramFunction
import app.download.OfflineVideoMenuListener
import app.download.SpanCountFunction
import app.download.VideoClickFunction
import app.resources4.DrawableIds
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import app.ui.HorizontalVerticalSpaceDecoration
import app.ui.ToolbarUtils
import ui.template.TemplateLocator as TemplateFactoryFactory
import com.obnomex.tornado.widget.AlertView
import com.obnomex.utils.toothpick.fragmentFactoryProducer
import com.obnomex.utils.toothpick.openFragmentScope
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import event.EventObserver
import fr.m6.m6replay.feature.offline.inject.LocalVideoTemplateId
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel.Delta
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel.Effect
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel.NavigationEvent
import com.obnomex.component.navigation.domain.ContextualDownloadActionDestination
import fr.m6.m6replay.feature.layout.paging.toPagedList
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel.State
import fragment.args.findParentOfType
import navigation.NavigationGuard
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

@Instrumented
class LocalVideoListFragment : Fragment(), TraceFieldInterface {
    /**
     * Views are looked up once per inflated layout. The adapter is kept here so it is discarded
     * together with the view in onDestroyView.
     */
    private class Binding(contentView: View) {
        val viewAnimator: ViewAnimator
        val toolbar: Toolbar
        val recyclerView: RecyclerView
        val alertView: AlertView
        /**
         * Null until the first Content state is rendered; renderState uses the null to force a
         * full render.
         */
        var adapter: TemplateAdapter<List<CatalogContent>, CatalogContent>? = null

        init {
            viewAnimator = contentView.findViewById(ViewIds.viewAnimator_localMedia_VideoList)
            toolbar = contentView.findViewById(ViewIds.toolbar_localMedia_parent)
            recyclerView = contentView.findViewById(ViewIds.recyclerView_localMedia_videoList)
            alertView = contentView.findViewById(ViewIds.alertView_localMedia_videoList)
        }
    }

    /**
     * The viewModels delegate scopes the view model to this fragment, so it survives configuration
     * changes while binding does not.
     */
    val viewModel: LocalVideoListViewModel by viewModels(factoryProducer = fragmentFactoryProducer)

    /**
     * This field and the next two are filled by Toothpick.inject in onCreate, so they must not be
     * read before that call.
     */
    private val templateFactoryFactory: TemplateFactoryFactory by EagerDelegateProvider(TemplateFactoryFactory::class.java)

    private val templateBinder: LocalVideoTemplateBinder by EagerDelegateProvider(LocalVideoTemplateBinder::class.java)

    /**
     * The LocalVideoTemplateId qualifier picks which String binding is injected; it names the
     * template used to build the grid cells.
     */
    private val templateId: String by EagerDelegateProvider(String::class.java, LocalVideoTemplateId::class.java)

    /**
     * Used to run the back press after the current LiveData callback instead of inside it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null only between onCreateView and onDestroyView; the observers use safe calls, so
     * states that arrive without a view are ignored.
     */
    private var binding: Binding? = null

    override fun _nr_setTrace(trace: Trace?) {
        // Tracing goes through TraceMachine
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LocalVideoListFragment")
        TraceMachine.enterMethod(null, "LocalVideoListFragment#onCreate", null)
        super.onCreate(savedInstanceState)
        // Fills the delegated fields; renderState reads them, so this must run before any state is
        // rendered.
        Toothpick.inject(this, openFragmentScope(this))
        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        TraceMachine.enterMethod(null, "LocalVideoListFragment#onCreateView", null)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val contentView = inflater.inflate(LayoutResources.fragment_localmedia_videolist, container, false)
        binding = Binding(contentView).also { binding ->
            val offsetVertical = dipToPixelSize(8, resources)
            binding.recyclerView.apply {
                addItemDecoration(HorizontalVerticalSpaceDecoration(offsetVertical))
                setHasFixedSize(true)
            }
        }
        TraceMachine.exitMethod()
        return contentView
    }

    override fun onDestroyView() {
        // Drops view references along with the adapter, so a later view builds a fresh adapter on
        // its first Content state.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so the list is reloaded when the screen
        // returns. It throws if the fragment was not made through newInstance, because the
        // arguments or the program id would be missing.
        viewModel.sendAction(Effect.Refresh(requireArguments().getString(PROGRAM_ID_ARG)!!))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //Observe viewmodel state
        viewModel.state.observe(viewLifecycleOwner, { state ->
            //Loading state
            if (state == State.Loading) {
                // Child index 1 is the loading view; the binding is not needed beyond the
                // animator.
                binding?.viewAnimator?.displayedChild = 1
            }
            //Content state
            else if (state is State.Content) {
                // Content is rendered only while a view exists.
                binding?.let { binding ->
                    renderState(this, binding, state)
                }
            }
            //Error state
            else if (state is State.Error) {
                // Shows child 2 and configures the alert from the state. Its primary button is
                // labelled with retryText, and a LoadProgramFunction bound to this fragment
                // handles the click.
                binding?.let { binding ->
                    binding.viewAnimator.displayedChild = 2
                    binding.alertView.apply {
                        setMessage(state.message)
                        val label = state.retryText
                        setPrimaryAction(label, null, label)
                        setPrimaryActionClickListener(LoadProgramFunction(this@LocalVideoListFragment))
                    }

                }
            }
        })

        //Observe viewmodel effects
        viewModel.effects.observe(viewLifecycleOwner, EventObserver { effect ->

            //Navigation effect
            if (effect is NavigationEvent.Navigation) {
                // The result is ignored. Without a NavigationGuard parent, the navigation effect is
                // dropped.
                findParentOfType(NavigationGuard::class.java)?.canHandle(effect.request)
            }
            //Effect for dismissing fragment
            else if (effect == NavigationEvent.DismissEffect) {
                // Posted so the back press runs after this observer returns; requireActivity
                // throws if the fragment is detached by then.
                mainHandler.post { requireActivity().onBackPressed() }
            }


        })
    }

    /**
     * An item's secondary action opens the contextual download actions of that video.
     */
    internal fun onItemSecondaryActionClickListener(videos: List<CatalogContent>, video: CatalogContent, index: Int) {
        // Builds the contextual download-actions destination from the clicked video's id, type,
        // section and title and hands it to the view model, which emits it as a navigation effect.
        viewModel.navigateTo(ContextualDownloadActionDestination(video.id, video.type, video.section, video.title))
    }

    companion object {
        /**
         * Argument keys written by newInstance and read in onStart and renderState.
         */
        private const val PROGRAM_ID_ARG = "PROGRAM_ID_ARG"
        private const val SHOW_BACK_BUTTON_ARG = "SHOW_BACK_BUTTON_ARG"
        private const val SHOW_TOOLBAR_ARG = "SHOW_TOOLBAR_ARG"

        /**
         * Create local video list fragment instance
         * @param programId id of the program whose local videos are listed
         * @param showBackButton show back button in toolbar if true
         * @param showToolbar show local video list toolbar if true
         */
        fun newInstance(
            programId: String, showBackButton: Boolean, showToolbar: Boolean
        ): LocalVideoListFragment {
            // The arguments must be set here, because onStart and renderState require them.
            return LocalVideoListFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(PROGRAM_ID_ARG, programId)
                        putBoolean(SHOW_BACK_BUTTON_ARG, showBackButton)
                        putBoolean(SHOW_TOOLBAR_ARG, showToolbar)
                    }
            }
        }

        /**
         * Kept in the companion and given the fragment explicitly. It either does a full render,
         * building the adapter if needed, or applies a single-item update. For example, if the
         * first Content state carries a DownloadUpdate delta, the adapter is still null, so the
         * delta is treated as NoChangeDelta and the whole list is built and shown.
         */
        private fun renderState(fragment: LocalVideoListFragment, binding: Binding, state: State.Content) {
            //initialise delta: without an adapter the whole list has to be rendered
            val delta = if (binding.adapter != null) state.delta else Delta.NoChangeDelta

            when (delta) {
                Delta.NoChangeDelta -> {
                    //Display on the list programs available for offline video
                    binding.viewAnimator.displayedChild = 0
                    (binding.adapter ?: run {
                        val recyclerView = binding.recyclerView
                        // Throws if no template matches templateId.
                        val templateFactory = fragment.templateFactoryFactory.createTemplateByName(
                            fragment.requireContext(), fragment.templateId
                        )!!
                        // The column count comes from the template and the recycler view; the
                        // adapter exposes it as spanCount for the layout manager below.
                        val spanCountGetter = SpanCountFunction(templateFactory, recyclerView)
                        // AsyncDifferConfig with DownloadItemDiffCallback lets submitList compute
                        // item changes, so later full renders animate only what changed.
                        TemplateAdapter(
                            fragment.templateBinder,
                            AsyncDifferConfig.Builder(DownloadItemDiffCallback())
                                .build(),
                            templateFactory,
                            { 0 },
                            spanCountGetter,
                            null,
                            VideoClickFunction(fragment.viewModel),
                            ItemSecondaryActionFunction(fragment),
                            null,
                            null,
                            null,
                            null,
                            null
                        ).also { adapter ->
                            recyclerView.layoutManager = GridLayoutManager(
                                fragment.context,
                                adapter.spanCount,
                                RecyclerView.VERTICAL,
                                false
                            ).apply {
                                // Per-item span sizes matter only with more than one column; a
                                // single-column grid keeps the default lookup.
                                if (spanCount > 1) {
                                    spanSizeLookup = ItemSpanSizeLookup(adapter)
                                }
                            }
                            recyclerView.adapter = adapter
                            // Stored so the next Content state reuses this adapter and can apply
                            // DownloadUpdate deltas.
                            binding.adapter = adapter
                        }
                    //Submit all our block to adapter to display them
                    }).apply {
                        // Both the block and the paged list are reset on every full render,
                        // whether or not the adapter is new.
                        block = state.videos
                        submitList(state.videos.toPagedList())
                    }
                    
                    //Display primary action menu "remove all" only if requested by the state
                    if (state.showDeleteAllAction) {
                        binding.toolbar.menu.apply {
                            // Clearing first stops repeated Content states from adding duplicate
                            // "remove all" items.
                            this.clear()
                            add(fragment.getString(StringResources.localMedia_videoListRemoveAll_action)).apply {
                                setIcon(DrawableIds.ic_delete)
                                setOnMenuItemClickListener(OfflineVideoMenuListener(fragment))
                                setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                            }
                        }
                    }

                    // The title comes from the state; back-button and toolbar visibility come from
                    // the arguments set in newInstance.
                    ToolbarUtils.setupToolbarSimple(
                        binding.toolbar, fragment.requireActivity(), state.title, fragment.requireArguments().getBoolean(SHOW_BACK_BUTTON_ARG), fragment.requireArguments().getBoolean(SHOW_TOOLBAR_ARG)
                    )

                }
                is Delta.DownloadUpdate -> {
                    // Rebinds only the item at delta.index with a DownloadPayload, instead of
                    // resubmitting the list. The safe call skips the update if no adapter exists.
                    binding.adapter?.notifyItemChanged(
                        delta.index,
                        DownloadPayload(delta.entityId, ActionInfo(false, listOf(2), emptyList()))
                    )
                }
            }
        }
    }
}
