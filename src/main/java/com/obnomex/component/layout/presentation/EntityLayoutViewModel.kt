/*
 * Drives one layout screen by turning load, refresh, bookmark and download requests into a single
 * LayoutState stream, and turning user actions into one-shot navigation and dismiss events.
 * Requests are pushed into stateEvents, flat-mapped by a callback, merged with layoutEvents that
 * carry layouts already in the cache, and folded by scan from EmptyState into the state LiveData.
 * Most public methods read that latest value back through currentState, so what they do depends on
 * whether the screen is empty, loading, failed or showing content. Navigation results are set on
 * navigationRequests and dismissals on dismissEvents. The init block registers a download listener
 * and a side-effect subscription, and onCleared undoes both.
 */
package com.obnomex.component.layout.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import autorefresh.LayoutInvalidationTimeSupplier
import autorefresh.RefreshDelay
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import bookmark.HandleBookmarkUseCase
import app.timing.TimestampSource as ElapsedRealtime
import com.obnomex.component.layout.domain.core.model.BlockContent
import com.obnomex.component.layout.domain.core.model.Branding
import com.obnomex.component.layout.domain.core.model.Item
import layoutext.getActions
import layoutext.getDisplayTitle
import layoutext.getQuickActions
import com.obnomex.component.layout.domain.core.model.Layout
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.domain.refresh.CheckAutoRefreshUseCase
import com.obnomex.component.layout.domain.refresh.GetLayoutAutoRefreshStrategyUseCase
import com.obnomex.component.layout.domain.usecase.GetBlockUseCase
import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutFlashMessagesUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutRedirectionActionUseCase
import com.obnomex.component.layout.presentation.configuration.LayoutConfig
import com.obnomex.component.navigation.domain.ContextualDownloadActionDestination
import com.obnomex.component.navigation.domain.ContextualItemActionDestination
import com.obnomex.component.navigation.domain.ZalteBexDestination
import com.obnomex.component.navigation.domain.LandingDestination
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.component.navigation.domain.LayoutDestination
import com.obnomex.component.navigation.domain.LayoutOverlayDestination
import com.obnomex.component.navigation.domain.OffersDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.component.navigation.presentation.NavigationRequest.DestinationRequest
import com.obnomex.component.navigation.presentation.NavigationRequest.EntryRequest
import com.obnomex.component.navigation.presentation.NavigationRequest.TargetRequest
import com.obnomex.feature.offline.domain.IsDownloadToGoEnabledUseCase
import itemhelpers.hasDownloadAction
import fr.m6.m6replay.feature.offline.download.DownloadManager
import offline.GetOfflineVideoTitleUseCase
import download.IncompleteStatus
import download.NotFoundStatus
import entitylayout.BookmarkRequestEvent
import entitylayout.BookmarkToggleEvent
import entitylayout.ContentRefreshEvent
import entitylayout.DismissEvent
import entitylayout.DownloadStartEvent
import entitylayout.DownloadStatusCallback
import entitylayout.EmptyState
import entitylayout.EntityLayoutCallback
import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager
import entitylayout.LayoutLoadEvent
import entitylayout.LayoutRequest
import entitylayout.LayoutState
import entitylayout.RefreshRequestEvent
import event.Event
import identifier.ContextualStreamIdentifier
import java.util.concurrent.Callable
import javax.inject.Inject
import layoutcache.LayoutCacheConsumer as LayoutCache
import layoutcache.LayoutCacheSupplier
import livedata.toLiveData
import app.block2.BlockPagedListFactory
import app.block2.PagedListFactory as EmptyPagedListFactory
import session.SessionStore
import sideeffect.LayoutSideEffectSupplier
import tagging.TaggingPlan
import fr.m6.m6replay.user.UserManager2 as UserManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class EntityLayoutViewModel @Inject constructor(
    private val getLayoutUseCase: GetLayoutUseCase,
    private val getBlockUseCase: GetBlockUseCase,
    private val handleBookmarkUseCase: HandleBookmarkUseCase,
    private val elapsedRealtime: ElapsedRealtime,
    private val getLayoutAutoRefreshStrategyUseCase: GetLayoutAutoRefreshStrategyUseCase,
    private val checkAutoRefreshUseCase: CheckAutoRefreshUseCase,
    private val layoutInvalidationTimeSupplier: LayoutInvalidationTimeSupplier,
    private val blockPagedListFactory: BlockPagedListFactory,
    private val emptyPagedListFactory: EmptyPagedListFactory,
    private val entityLayoutResourceManager: EntityLayoutResourceManager,
    private val alertModelFactory: AlertModelFactory,
    private val taggingPlan: TaggingPlan,
    private val isDownloadToGoEnabledUseCase: IsDownloadToGoEnabledUseCase,
    private val downloadManager: DownloadManager,
    private val userManager: UserManager,
    private val layoutConfig: LayoutConfig,
    private val handleLayoutRedirectionActionUseCase: HandleLayoutRedirectionActionUseCase,
    private val getOfflineVideoTitleUseCase: GetOfflineVideoTitleUseCase,
    private val layoutCacheSupplier: LayoutCacheSupplier,
    private val layoutCacheConsumer: LayoutCache,
    private val handleLayoutFlashMessages: HandleLayoutFlashMessagesUseCase,
    layoutSideEffectSupplier: LayoutSideEffectSupplier
) : ViewModel() {

    var refreshDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Owns the state pipeline subscription handed to toLiveData, the side-effect subscription and
     * every download-title lookup, so disposing it in onCleared stops all of them at once.
     */
    private val compositeDisposable = CompositeDisposable()

    val sessionStore = SessionStore()

    /**
     * Carries LayoutLoadEvent for layouts taken from the cache; it is merged after the flatMap, so
     * these events skip the request callback and go straight to the reducer.
     */
    private val layoutEvents = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    /**
     * Carries request events such as refreshes, download starts and bookmark changes, which the
     * first callback expands into further events before they reach the reducer.
     */
    private val stateEvents = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()

    /**
     * Every stateEvents item becomes a stream of events, merged with layoutEvents, reduced by scan
     * starting from EmptyState, and distinctUntilChanged drops a state equal to the previous one,
     * so observers only see real changes.
     */
    val state: MutableLiveData<LayoutState> = toLiveData(
        stateEvents
            .flatMap(EntityLayoutCallback(this, 1))
            .mergeWith(layoutEvents)
            .scan(EmptyState, EntityLayoutCallback(this, 2))
            .distinctUntilChanged(),
        compositeDisposable,
        false
    )

    val dismissEvents = MutableLiveData<Event<DismissEvent>>()
    /**
     * The same LiveData instance as dismissEvents under a second name, so a value set on one is
     * seen through the other.
     */
    val dismissEventsView: MutableLiveData<Event<DismissEvent>> = dismissEvents

    /**
     * Built with this view model; it is added to downloadManager in init and removed in onCleared
     * so the manager does not keep a cleared view model attached.
     */
    private val downloadListener = DownloadStatusCallback(this, 0)

    init {
        downloadManager.addListener(downloadListener)
        compositeDisposable.add(
            layoutSideEffectSupplier.sideEffects
                .subscribe(EntityLayoutCallback(this, 0))
        )
    }

    /**
     * Navigation outputs are set with setValue, so every caller must run on the main thread.
     */
    val navigationRequests = MutableLiveData<Event<NavigationRequest>>()

    override fun onCleared() {
        compositeDisposable.dispose()
        downloadManager.removeListener(downloadListener)
    }

    /**
     * Only a Requested state carries a request, so nothing happens otherwise. With placeholders
     * enabled the whole layout is requested again; without them a lighter refresh is sent, but
     * only when the state is Content, so a Requested state that is not Content does nothing in
     * that case.
     */
    fun requestRefresh() {
        val clickedRequest = (currentState() as? Requested)?.request ?: return
        if (clickedRequest.enablePlaceholder) {
            stateEvents.onNext(RefreshRequestEvent(clickedRequest))
        } else {
            (currentState() as? Content)?.let { content ->
                stateEvents.onNext(ContentRefreshEvent(content.layout, content.pagedBlocks, content.request))
            }
        }
    }

    /**
     * The current request's own delay wins; when there is no request, the delay comes from the
     * strategy use case under the "layoutAutoRefreshDelay" key.
     */
    fun scheduleAutoRefresh() {
        val refreshDelay = currentRequest()?.refreshDelay
            ?: getLayoutAutoRefreshStrategyUseCase.execute("layoutAutoRefreshDelay")
        // Last update time is kept only when it is newer than the invalidation time: an update at
        // 5000 with invalidation at 3000 passes, one at 2000 becomes null. States other than
        // Content start from 0L, which gives null unless the invalidation time is below zero.
        val layoutReDownloadTimeOut = ((currentState() as? Content)?.lastUpdateTime ?: 0L)
            .takeIf { it > layoutInvalidationTimeSupplier.invalidationTime }
        val shouldRefresh = checkAutoRefreshUseCase.execute(
            refreshDelay,
            layoutReDownloadTimeOut,
            when (currentState()) {
                // The when has no else branch, so each LayoutState subtype must be mapped here;
                // empty, error and failed states all count as ERROR.
                EmptyState, is Error, is Failed -> CheckAutoRefreshUseCase.State.ERROR
                is Loading -> CheckAutoRefreshUseCase.State.LOADING
                is Content -> CheckAutoRefreshUseCase.State.CONTENT
            }
        )
        // Goes through requestRefresh, so the Requested and placeholder rules there still decide
        // what is sent.
        if (shouldRefresh) {
            requestRefresh()
        }
    }

    fun currentLayout(): Layout? = (currentState() as? Content)?.layout

    fun currentRequest(): LayoutRequest? = (currentState() as? Requested)?.request

    /**
     * Before the pipeline emits anything, state.value is null and EmptyState is returned instead.
     */
    fun currentState(): LayoutState = state.value ?: EmptyState

    /**
     * Matches by block id rather than by instance, so a re-emitted copy of a block is still found.
     * Returns the first match, or -1 when the state is not Content or no id matches.
     */
    fun indexOfBlock(pagedBlock: PagedBlock): Int {
        var output = -1
        val listOfPagedBlocks = currentState().let { (it as? Content)?.pagedBlocks }
        listOfPagedBlocks?.let { listOfBlocks ->
            listOfBlocks.forEachIndexed { index, eachPagedBlock ->
                if (pagedBlock.block.id == eachPagedBlock.block.id) {
                    output = index
                    // Non-local return out of the inline forEachIndexed, which stops the scan at
                    // the first match.
                    return output
                }
            }
        }
        return output
    }

    /**
     * Decides whether a resolved layout belongs on another screen; null means it is shown here.
     * Landing and offers always redirect, and they pass a target only when the entity differs from
     * the request. For example, a request for type "x" and key "y" that resolves to
     * frontspace/landing gets Target.Layout(sectionCode, "x", "y"), while a request for
     * frontspace/landing itself gets a null target.
     */
    private fun buildDestinationRequest(layout: Layout, request: LayoutRequest): DestinationRequest? {
        val entity = layout.entity
        val layoutTarget = when {
            entity.type == "frontspace" && entity.id == "landing" -> {
                val target = if (hasEntityChanged(layout, request)) request.createLayoutTarget(typeForged = false) else null
                DestinationRequest(LandingDestination(target))
            }

            entity.type == "frontspace" && entity.id == "offers" -> {
                val target = if (hasEntityChanged(layout, request)) request.createLayoutTarget(typeForged = false) else null
                // Offers is the one redirect that also asks for authentication to be refreshed.
                DestinationRequest(
                    OffersDestination(layoutConfig.offersMode, target),
                    refreshAuth = true
                )
            }

            // Zaltebex only redirects when it was reached from another entity; the layout is
            // cached and only its handle travels with the destination.
            entity.type == "frontspace" && entity.id == "zaltebex" && hasEntityChanged(layout, request) -> {
                val cacheHandle = layoutCacheConsumer.cache(layout)
                DestinationRequest(ZalteBexDestination(LayoutData(cacheHandle)))
            }

            else -> null
        }
        return layoutTarget
    }

    /**
     * Central dispatcher for block, item, entry and quick-action targets; pagedBlock and item are
     * used only to build a fallback title for downloads.
     */
    private fun handleTarget(pagedBlock: PagedBlock?, item: Item?, target: Target) {
        when (target) {
            is Target.Download -> {
                // Without a current request that has a section code, a download target is dropped
                // without any effect.
                currentRequest()?.sectionCode?.let { sectionCode ->
                    val contextualStreamId = target.id
                    val itemTitle = target.title
                    val stream = downloadManager.getStatus(contextualStreamId)
                    // A stream the manager has never seen starts downloading through the state
                    // pipeline, unless downloads are restricted; any other status opens the
                    // contextual download screen instead.
                    if (stream == NotFoundStatus && !downloadManager.isDownloadRestricted()) {
                        stateEvents.onNext(DownloadStartEvent(target))
                    } else {
                        // An incomplete download yields an empty Maybe, so the completion branch
                        // runs and the item title is used for both titles.
                        val contextualDownloadTitleSource: io.reactivex.rxjava3.core.Maybe<String> = if (stream is IncompleteStatus) {
                            io.reactivex.rxjava3.core.Maybe.empty()
                        } else {
                            val entityId = currentLayout()?.entity?.id
                            if (entityId == null) {
                                // With no loaded layout, the title falls back to the item's
                                // display title, then to the block title text; if both are null,
                                // fromCallable completes empty and the item title is used.
                                val fallbackTitle = item?.let { it.getDisplayTitle() } ?: pagedBlock?.block?.title?.text
                                io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable(Callable { fallbackTitle })
                            } else {
                                // The offline title lookup runs on the io scheduler, since it
                                // happens off the main thread before the result is moved back.
                                io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable(Callable { getOfflineVideoTitleUseCase.execute(entityId, contextualStreamId) })
                                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            }
                        }
                        // An empty title is dropped, so it also ends in the completion branch with
                        // the item title, just like a missing one.
                        val filteredTitleSource = io.reactivex.rxjava3.internal.operators.maybe.MaybeFilter(contextualDownloadTitleSource, io.reactivex.rxjava3.functions.Predicate<String> { !it.isEmpty() })
                        // Results are observed on the main thread because navigation uses
                        // setValue. The arguments are, in order, error, completion and success: an
                        // error leads to no navigation, completion uses the item title, and
                        // success uses the looked-up title.
                        compositeDisposable.add(io.reactivex.rxjava3.internal.operators.maybe.MaybeObserveOn(filteredTitleSource, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeBy(
                            { },
                            {
                                navigateToContextualDownload(contextualStreamId, itemTitle, itemTitle, sectionCode)
                            },
                            { contextualTitle ->
                                navigateToContextualDownload(contextualStreamId, contextualTitle, itemTitle, sectionCode)
                            }
                        ))
                    }
                }
            }

            is Target.Lock.RefreshAuthLock -> {
                val request = currentRequest()
                // A refresh flag is sent only when the current request is frontspace/profilesgate;
                // without a request it is false.
                val refreshOn = request != null && request.type == "frontspace" && request.key == "profilesgate"
                navigationRequests.setValue(Event(TargetRequest(target, refreshOn)))
            }

            else -> navigationRequests.setValue(Event(TargetRequest(target, false)))
        }
    }

    /**
     * A cache hit builds a request from the cached entity, sets placeholders to the opposite of
     * isForged, and then either redirects or loads the layout straight into the reducer. A miss
     * falls back to a network load using the handle's entity type and id, where fromCache is not
     * passed on and loadLayout sets it to false.
     */
    fun openLayoutFromCache(
        sectionCode: String,
        layoutData: LayoutData,
        fromCache: Boolean,
        position: Int,
        params: List<*>?,
        refreshDelay: RefreshDelay?
    ) {
        layoutCacheSupplier.get(layoutData.cacheHandle)
            ?.let { cachedLayout ->
                val navigateToRequest =
                    LayoutRequest(
                        sectionCode = sectionCode,
                        type = cachedLayout.entity.type,
                        key = cachedLayout.entity.id,
                        position = position,
                        enablePlaceholder = !layoutData.isForged,
                        refreshDelay = refreshDelay,
                        params = params,
                        fromCache = fromCache
                    )
                val redirectDestination = buildDestinationRequest(layout = cachedLayout, request = navigateToRequest)
                if (redirectDestination != null) {
                    navigationRequests.setValue(Event(redirectDestination))
                } else {
                    layoutEvents.onNext(LayoutLoadEvent(cachedLayout, navigateToRequest))
                }
            }
            ?: loadLayout(
                sectionCode = sectionCode,
                entityType = layoutData.cacheHandle.entityType,
                entityId = layoutData.cacheHandle.entityId,
                position = position,
                params = params,
                refreshDelay = refreshDelay
            )
    }

    /**
     * Always asks for placeholders and never marks the request as coming from cache; the event
     * goes through stateEvents so the callback can fetch the layout.
     */
    fun loadLayout(
        sectionCode: String,
        entityType: String,
        entityId: String,
        position: Int,
        params: List<*>?,
        refreshDelay: RefreshDelay?
    ) {
        val layoutRequest = LayoutRequest(
            sectionCode = sectionCode,
            type = entityType,
            key = entityId,
            position = position,
            enablePlaceholder = true,
            refreshDelay = refreshDelay,
            params = params,
            fromCache = false
        )
        stateEvents.onNext(RefreshRequestEvent(layoutRequest))
    }

    /**
     * Positions outside the navigation entries are ignored through getOrNull, and the entry is
     * tagged before navigation is requested.
     */
    fun openNavigationEntry(position: Int) {
        (currentState() as? Content)?.navigationEntries?.getOrNull(position)
            ?.let { navigationEntry ->
                taggingPlan.reportNavigationEntry(navigationEntry)
                navigationRequests.k(Event(EntryRequest(navigationEntry)))
            }
    }

    /**
     * Action entries have no block or item, so a download target here gets no fallback title from
     * them.
     */
    fun openEntryTarget(position: Int) {
        (currentState() as? Content)?.actionEntries?.getOrNull(position)?.let { navigationEntry ->
            val target = navigationEntry.target
            handleTarget(null, null, target)
        }
    }

    private fun navigateToItem(pagedBlock: PagedBlock, item: Item) {
        // Navigates only when a layout is loaded, although the layout itself is not used in the
        // destination.
        currentLayout()?.let {
            navigationRequests.setValue(
                Event(DestinationRequest(ContextualItemActionDestination(pagedBlock.block, item)))
            )
        }
    }

    fun handleBlockAction(pagedBlock: PagedBlock) {
        pagedBlock.block.action?.let {
            handleTarget(pagedBlock, null, it.target)
        }
    }

    /**
     * Builds a one-block grid layout from the chosen block, caches it and opens it with a cleared
     * back stack. Nothing happens unless the state is Content.
     */
    fun openBlockInGrid(pagedBlock: PagedBlock) {
        val content = currentState() as? Content ?: return
        val layout = content.layout
        val metadata = layout.metadata
        val block = pagedBlock.block
        val hasBlockTheme = block.theme.primaryColor != null
        // A block with its own primary color supplies the grid theme; otherwise the layout theme
        // is used.
        val theme = if (hasBlockTheme) block.theme else metadata.theme
        val title = block.title
        // Uses the title text unless it is empty, then the fallback text, then "": text "" with
        // fallback "News" gives "News".
        val brandingTitle = title?.text?.takeIf { it.isNotEmpty() } ?: title?.fallbackText ?: ""
        val gridMetadata = metadata.copy(theme = theme, branding = Branding(brandingTitle, null))
        val blockId = pagedBlock.getBlockIdentifier()
        val blockContent = block.content
        // The pagination of the selected alternative block takes precedence over the block's own
        val pagination = block.alternativeContent?.blocks?.getOrNull(pagedBlock.selectedIndex)?.content?.pagination
            ?: (blockContent as? BlockContent.LayoutBlockContent)?.pagination
        val items = pagedBlock.items
        // Only the first page is carried over: with a page size of 12, 30 items become 12 and 5
        // items stay 5. If the content is another kind, or pagination or items are missing, the
        // grid block has no content.
        val gridContent = if (blockContent is BlockContent.LayoutBlockContent && pagination != null && items != null) {
            blockContent.copy(
                items = items.subList(0, minOf(pagination.pageSize, items.size)),
                pagination = pagination
            )
        } else {
            null
        }
        val gridBlock = block.copy(
            id = blockId,
            theme = if (hasBlockTheme) block.theme.copy(primaryColor = null, secondaryColor = null) else block.theme,
            template = "Grid",
            content = gridContent
        )
        val gridLayout = layout.copy(blocks = listOf(gridBlock), metadata = gridMetadata)
        val cacheHandle = layoutCacheConsumer.cache(gridLayout)
        // The target type becomes "typeForged" instead of the request's real type.
        val layoutTarget = content.request.createLayoutTarget(typeForged = true)
        val destination = LayoutDestination(layoutTarget, layoutData = LayoutData(cacheHandle, true))
        navigationRequests.setValue(Event(DestinationRequest(destination, cleanStack = true)))
    }

    /**
     * Positions outside the item's actions are ignored; the action is tagged before it is
     * dispatched.
     */
    fun handleItemAction(pagedBlock: PagedBlock, item: Item, position: Int) {
        item.getActions().getOrNull(position)?.let { action ->
            taggingPlan.reportItemAction(pagedBlock.block, item, action)
            val target = action.target
            handleTarget(pagedBlock, item, target)
        }
    }

    fun handleItemLongClick(pagedBlock: PagedBlock, item: Item): Boolean {
        // Returns true, consuming the long click, only for items with a download action.
        return if (item.hasDownloadAction()) {
            navigateToItem(pagedBlock, item)
            true
        } else {
            false
        }
    }

    fun openItemOverlay(pagedBlock: PagedBlock, item: Item) {
        // Requires a current request. A screen opened from cache is dismissed instead of stacking
        // another overlay; otherwise the block is cached as a one-block layout and opened as an
        // overlay.
        currentRequest()?.let { request ->
            if (request.fromCache) {
                dismissEvents.setValue(Event(DismissEvent))
            } else {
                (currentState() as? Content)?.let { content ->
                    val blockWithSingleItem = content.layout.copy(blocks = listOf(pagedBlock.block))
                    val layoutData = layoutCacheConsumer.cache(blockWithSingleItem)
                    val overlayDestination = LayoutOverlayDestination(
                        content.request.createLayoutTarget(typeForged = true),
                        LayoutData(layoutData, true)
                    )
                    taggingPlan.reportItemOverlayOpened(blockWithSingleItem, pagedBlock.block, item)
                    navigationRequests.setValue(Event(DestinationRequest(overlayDestination)))
                }
            }
        }
    }

    fun handleDefaultItemAction(pagedBlock: PagedBlock, item: Item) {
        item.action?.let { action ->
            taggingPlan.reportItemAction(pagedBlock.block, item, action)
            handleTarget(pagedBlock, item, action.target)
        }
    }

    /**
     * Bookmark quick actions go into the state pipeline with the item's current bookmarked flag,
     * and are tagged only when a layout is loaded; every other quick action is tagged and
     * dispatched like a normal target.
     */
    fun handleItemActionAt(pagedBlock: PagedBlock, item: Item, position: Int) {
        item.getQuickActions().getOrNull(position)?.let { action ->
            when (val target = action.target) {
                is Target.App.Bookmark -> {
                    val bag = action.bag
                    val contextualId = target.details.id
                    val isBookmarked = target.details.isBookmarked
                    currentLayout()?.let { layout ->
                        taggingPlan.reportBookmarkAction(layout, pagedBlock.block, item, bag, contextualId, isBookmarked)
                    }
                    stateEvents.onNext(
                        BookmarkRequestEvent(
                            pagedBlock,
                            item,
                            ContextualStreamIdentifier(contextualId),
                            isBookmarked
                        )
                    )
                }
                else -> {
                    taggingPlan.reportItemAction(pagedBlock.block, item, action)
                    handleTarget(pagedBlock, item, target)
                }
            }
        }
    }

    /**
     * Ignored unless the state carries a request, which is sent with the toggle.
     */
    fun requestBookmarkToggle(pagedBlock: PagedBlock, position: Int) {
        (currentState() as? Requested)?.let { requested ->
            stateEvents.onNext(BookmarkToggleEvent(pagedBlock, position, requested.request))
        }
    }

    /**
     * contextualTitle is the looked-up or fallback title, while contextualItemTitle is always the
     * target's own title.
     */
    private fun navigateToContextualDownload(
        contextualId: String,
        contextualTitle: String,
        contextualItemTitle: String,
        contextualSectionCode: String
    ) {
        navigationRequests.setValue(
            Event(
                DestinationRequest(
                    ContextualDownloadActionDestination(
                        contextualId,
                        contextualTitle,
                        contextualItemTitle,
                        contextualSectionCode
                    )
                )
            )
        )
    }

    enum class DisplayModeOverride {
        NONE,
        FULLSCREEN;

        companion object
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Keeps section code and key and swaps the type only when forged: a request ("home",
         * "program", "42") gives Target.Layout("home", "typeForged", "42").
         */
        private fun LayoutRequest.createLayoutTarget(typeForged: Boolean) = Target.Layout(
            sectionCode,
            if (typeForged) "typeForged" else type,
            key
        )

        /**
         * True when either the type or the id differs, so matching ids with different types still
         * count as a change.
         */
        private fun hasEntityChanged(layout: Layout, request: LayoutRequest) =
            layout.entity.type != request.type || layout.entity.id != request.key

        /**
         * Uses the id of the selected alternative block; a selectedIndex out of range or no
         * alternatives falls back to the block's own id.
         */
        private fun PagedBlock.getBlockIdentifier(): String {
            return block.alternativeContent?.blocks?.getOrNull(selectedIndex)?.id ?: block.id
        }
    }
}
