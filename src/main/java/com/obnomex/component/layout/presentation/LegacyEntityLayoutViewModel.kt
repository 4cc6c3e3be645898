/*
 * Holds the state of a layout screen and turns user actions into state changes and navigation
 * requests. Actions and refreshes are pushed into blockEvents, which are expanded asynchronously,
 * merged with ready-made updates from layoutUpdates and folded by scan, starting from Idle, into
 * one LayoutState exposed as uiState, with consecutive equal states dropped. Handlers read that
 * state through getCurrentState, then emit further events or post to navigationEvents or
 * overlayEvents for the view. Every Rx subscription shares compositeDisposable, which onCleared
 * disposes along with the download listener.
 */
package com.obnomex.component.layout.presentation

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import autorefresh.AutoRefreshStrategy
import autorefresh.LayoutInvalidationTimeSupplier
import bookmark.HandleBookmarkUseCase
import com.obnomex.component.layout.data.sideeffect.LayoutSideEffectRepository
import com.obnomex.component.layout.domain.core.model.BlockContent
import com.obnomex.component.layout.domain.core.model.Branding
import com.obnomex.component.layout.domain.core.model.Item
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.domain.core.model.Theme
import com.obnomex.component.layout.domain.refresh.CheckAutoRefreshUseCase
import com.obnomex.component.layout.domain.refresh.GetLayoutAutoRefreshStrategyUseCase
import com.obnomex.component.layout.domain.refresh.LayoutInvalidationTime
import com.obnomex.component.layout.domain.usecase.GetBlockUseCase
import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutFlashMessagesUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutRedirectionActionUseCase
import com.obnomex.component.layout.presentation.configuration.LayoutConfig
import com.obnomex.component.navigation.domain.ContextualDownloadActionDestination
import com.obnomex.component.navigation.domain.ContextualItemActionDestination
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.component.navigation.domain.LayoutDestination
import com.obnomex.component.navigation.domain.LayoutOverlayDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager
import com.obnomex.feature.offline.domain.IsDownloadToGoEnabledUseCase
import fr.m6.m6replay.media.download.ExoPlayerVideoDownloader
import com.obnomex.utils.coroutines.DispatcherProvider
import fr.m6.m6replay.feature.offline.download.DownloadManager
import download.ErrorDownloadStatus
import offline.GetOfflineVideoTitleUseCase
import download.NoDownloadStatus
import event.DispatcherEvent
import icon.IconMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlin.math.min
import layoutcache.LayoutCacheConsumer
import layoutcache.LayoutCacheSupplier
import layoutext.getActions
import layoutext.getDisplayTitle
import layoutext.getQuickActions
import navigation.toNavigationEntries
import com.obnomex.component.layout.domain.core.model.Layout as LayoutModel
import layoutstate.BookmarkEvent
import layoutstate.ContentRefreshEvent
import download.DownloadListener
import layoutstate.LayoutConfigBuilder
import layoutstate.LayoutEvent
import layoutstate.LayoutInfo
import layoutstate.LayoutState
import layoutstate.LayoutStateUtils
import layoutstate.LayoutUpdate
import layoutstate.LegacyEntityLayoutFunction
import layoutstate.OverlayEvent
import layoutstate.PageIndexEvent
import layoutstate.RefreshEvent
import livedata.LiveDataUtils
import logging.Logger
import pagedblock.PagedBlock
import app.block2.PagedListFactory as EmptyPagedListFactory
import pagedlist.LegacyBlockPagedListFactory
import sideeffect.LayoutSideEffectSupplier
import tagging.LayoutTaggingPlan
import app.timing.TimestampSource as ElapsedRealtime
import fr.m6.m6replay.user.UserManager2 as UserManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The layoutSideEffectSupplier constructor argument is not kept as a property; it is only read in
 * init, where it is cast to LayoutSideEffectRepository, so any other implementation fails with a
 * ClassCastException when the ViewModel is built.
 */
class LegacyEntityLayoutViewModel @Inject constructor(
    val getLayoutUseCase: GetLayoutUseCase,
    val getBlockUseCase: GetBlockUseCase,
    val handleBookmarkUseCase: HandleBookmarkUseCase,
    val elapsedRealtime: ElapsedRealtime,
    val getLayoutAutoRefreshStrategyUseCase: GetLayoutAutoRefreshStrategyUseCase,
    val checkAutoRefreshUseCase: CheckAutoRefreshUseCase,
    val layoutInvalidationTimeSupplier: LayoutInvalidationTimeSupplier,
    val blockPagedListFactory: LegacyBlockPagedListFactory,
    val emptyPagedListFactory: EmptyPagedListFactory,
    val alertModelFactory: AlertModelFactory,
    val taggingPlan: LayoutTaggingPlan,
    val isDownloadToGoEnabledUseCase: IsDownloadToGoEnabledUseCase,
    val downloadManager: DownloadManager,
    val userManager: UserManager,
    val layoutConfig: LayoutConfig,
    val handleLayoutRedirectionActionUseCase: HandleLayoutRedirectionActionUseCase,
    val getOfflineVideoTitleUseCase: GetOfflineVideoTitleUseCase,
    val layoutCacheSupplier: LayoutCacheSupplier,
    val layoutCacheConsumer: LayoutCacheConsumer,
    val handleLayoutFlashMessages: HandleLayoutFlashMessagesUseCase,
    val dispatcher: DispatcherProvider,
    val convertLayoutToNavigationRequest: ConvertLayoutToNavigationRequestUseCase,
    layoutSideEffectSupplier: LayoutSideEffectSupplier,
) : ViewModel() {

    /**
     * Owns the uiState pipeline, the side-effect subscription and each download title lookup
     * started in handleTarget; disposing it in onCleared stops all of them together.
     */
    val compositeDisposable = CompositeDisposable()

    val blockCache = androidx.collection.SparseArrayCompat<Any>()

    /**
     * Updates emitted here skip the flatMap step of the uiState pipeline and go straight into the
     * scan; openLayout uses it to show a layout found in the cache without reloading it.
     */
    val layoutUpdates = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    /**
     * Events emitted here go through flatMap with a concurrency limit of Int.MAX_VALUE, so several
     * can be processed at once and their results can reach the scan in a different order than the
     * events were emitted.
     */
    val blockEvents = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()

    // Block events are processed, merged with direct layout updates and folded into the current state
    val uiState: MutableLiveData<LayoutState> = LiveDataUtils.toLiveData(
        blockEvents
            .flatMap(LegacyEntityLayoutFunction(this, 5), Int.MAX_VALUE)
            .mergeWith(layoutUpdates)
            .scan(LayoutState.Idle, LegacyEntityLayoutFunction(this, 6))
            .distinctUntilChanged(),
        compositeDisposable,
        false,
    )

    val overlayEvents = MutableLiveData<DispatcherEvent<OverlayEvent>>()
    /**
     * The same instance as overlayEvents, not a copy or a read-only view, so posting to either is
     * seen by observers of both.
     */
    val exposedOverlayEvents: MutableLiveData<DispatcherEvent<OverlayEvent>> = overlayEvents

    /**
     * Removed from the download manager in onCleared when it is non-null.
     */
    var activeDownload: DownloadListener? = null

    /**
     * Captured once when the ViewModel is constructed and never reset, so trackLayoutView reports
     * time since creation rather than since the latest refresh.
     */
    val startElapsedTime = SystemClock.elapsedRealtime()
    var pendingTask: io.reactivex.rxjava3.disposables.Disposable? = null

    init {
        // Property initializers and init blocks run in textual order, so this subscription starts
        // after uiState exists but before navigationEvents is initialized; errors go to
        // ON_ERROR_MISSING, which hands them to the global RxJava error handler instead of
        // handling them here.
        compositeDisposable.add(
            (layoutSideEffectSupplier as LayoutSideEffectRepository).sideEffects
                .subscribe(LegacyEntityLayoutFunction(this, 0), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
    }

    val navigationEvents = MutableLiveData<DispatcherEvent<NavigationRequest>>()

    override fun onCleared() {
        compositeDisposable.dispose()
        // Casts to DefaultDownloadManager, so a different DownloadManager implementation would
        // throw here.
        activeDownload?.let { (downloadManager as DefaultDownloadManager).removeListener(it) }
    }

    fun checkAutoRefresh() {
        // Uses the refresh delay from the current params when the state is Params and that delay
        // is set; otherwise falls back to the strategy looked up by the "layoutAutoRefreshDelay"
        // key.
        val delay = getLayoutParams()?.refreshDelay
            ?: getLayoutAutoRefreshStrategyUseCase.execute("layoutAutoRefreshDelay")
        // The Content elapsed value is kept only when it exceeds the invalidation time, otherwise
        // taken becomes null; for example elapsed 5000 against time 3000 gives 5000, while elapsed
        // 2000 gives null, and any non-Content state starts from 0 and therefore also gives null
        // unless the time is negative.
        val taken = getCurrentState().let { if (it is LayoutState.Content) it.elapsed else 0L }
            .takeIf { it > (layoutInvalidationTimeSupplier as LayoutInvalidationTime).time }

        val state = when (getCurrentState()) {
            is LayoutState.Loading -> CheckAutoRefreshUseCase.State.LOADING
            is LayoutState.Error -> CheckAutoRefreshUseCase.State.ERROR
            is LayoutState.ErrorNotFoundLayout -> CheckAutoRefreshUseCase.State.ERROR
            is LayoutState.Content -> CheckAutoRefreshUseCase.State.CONTENT
            // Idle is reported as ERROR, so the use case treats a screen that never loaded the
            // same as a failed load.
            LayoutState.Idle -> CheckAutoRefreshUseCase.State.ERROR
        }
        // The decision is left entirely to the use case; when it says yes, refresh still does
        // nothing unless the state is Params.
        if (checkAutoRefreshUseCase.execute(delay, taken, state)) {
            refresh()
        }
    }

    fun getLayoutContent(): LayoutModel? {
        return (getCurrentState() as? LayoutState.Content)?.layout
    }

    fun getLayoutParams(): LayoutInfo? {
        return (getCurrentState() as? LayoutState.Params)?.info
    }

    /**
     * Falls back to Idle while the LiveData holds no value yet.
     */
    fun getCurrentState(): LayoutState = uiState.value ?: LayoutState.Idle

    /**
     * The alert config is built from the layout and params, with an offline click wired to refresh
     * and the branding icon mapped as fallback icon when present; groups become navigation
     * entries, or null when info has none.
     */
    fun createContentState(layout: LayoutModel, info: LayoutInfo): LayoutState.Content {
        val builder = LayoutConfigBuilder(
                layout = layout,
                params = info,
                fallbackIcon = layout.metadata.branding.icon?.let { IconMapper.map(it) },
                onOfflineClick = { refresh() },
        )
        val config = alertModelFactory.create(builder)
        val groups = info.groups?.toNavigationEntries()
        return LayoutState.Content(
                info,
                LayoutStateUtils.mapLayout(layout),
                layout,
                groups,
                config,
        )
    }

    fun indexOfBlock(pagedBlock: PagedBlock): Int {
        // Matches by block id and returns -1 when the state is not Content or no block matches.
        return (getCurrentState() as? LayoutState.Content)?.blocks?.indexOfFirst { it.block.id == pagedBlock.block.id } ?: -1
    }

    fun handleTarget(pagedBlock: PagedBlock?, item: Item?, target: Target) {
        when (target) {
            is Target.Download -> {
                // A download target needs both params and a section code; without either the tap
                // is silently dropped.
                val params = getLayoutParams() ?: return
                val sectionCode = params.sectionCode ?: return

                val videoId = target.videoId
                val manager = downloadManager as DefaultDownloadManager
                val status = manager.getStatus(videoId)

                // When the video has no download yet and the downloader reports it cannot
                // download, a LayoutEvent.Download goes through blockEvents instead of opening the
                // download action screen.
                if (status == NoDownloadStatus && !(manager.videoDownloader as ExoPlayerVideoDownloader).canDownload) {
                    blockEvents.onNext(LayoutEvent.Download(target))
                } else {
                    // A video in error status gets an empty title; without an entity id the title
                    // comes from the item's display title, then the block title text, and
                    // Maybe.fromCallable completes empty when that value is null.
                    val title: Maybe<String> = if (status is ErrorDownloadStatus) {
                        Maybe.empty()
                    } else {
                        val entityId = getLayoutContent()?.entity?.id
                        if (entityId == null) {
                            val contentTitle = item?.getDisplayTitle() ?: pagedBlock?.block?.title?.text
                            Maybe.fromCallable<String> { contentTitle }
                        } else {
                            getOfflineVideoTitleUseCase.execute(entityId, videoId)
                        }
                    }

                    // onErrorComplete turns a failed title lookup into completion, so the download
                    // action screen still opens on the main thread, with a null title, in every
                    // failure case.
                    compositeDisposable.add(title.onErrorComplete()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                    onError = Logger::e,
                                    onComplete = { navigateToDownloadAction(videoId, target.contentId, sectionCode, null) },
                                    onSuccess = { navigateToDownloadAction(videoId, target.contentId, sectionCode, it) },
                            ))
                }
            }

            is Target.App.RemoveFromContinuousWatching -> {
                // Both the item and the block are required to build the contextual request;
                // otherwise the target is ignored.
                if (item != null && pagedBlock != null) {
                    navigationEvents.postValue(DispatcherEvent(NavigationRequest.ContextualTargetRequest(target, pagedBlock.block, item)))
                }
            }

            else -> {
                // The auth-refresh flag is true only for RefreshAuthLock targets whose params
                // require an auth refresh, and false when there are no params.
                val refreshAuthLock = if (target is Target.Lock.RefreshAuthLock) {
                    getLayoutParams()?.let { LayoutStateUtils.requiresAuthRefresh(it) } ?: false
                } else false
                // postValue delivers on the main thread later, and if several values are posted
                // before delivery only the last one reaches observers.
                navigationEvents.postValue(DispatcherEvent(NavigationRequest.TargetRequest(target, refreshAuthLock)))
            }
        }
    }

    fun openLayout(sectionCode: String, layoutData: LayoutData, overlay: Boolean, sectionIndex: Int, groups: List<LegacyLayoutNavigationEntry>?, contentId: AutoRefreshStrategy?) {
        // A null result means the handle has no cached layout, which sends control to the branch
        // that emits a RefreshEvent to load it.
        val layout = layoutCacheSupplier.get(layoutData.handle)
        when {
            layout != null -> {
                // The fifth argument is the negation of layoutData.isCached, while the uncached
                // branch below always passes true.
                val info = LayoutInfo(
                        sectionCode,
                        layout.entity.type,
                        layout.entity.id,
                        sectionIndex,
                        !layoutData.isCached,
                        contentId,
                        groups,
                        overlay
                )

                // The conversion can turn the layout into a navigation request elsewhere; only
                // when it returns null is the layout shown here, pushed directly into the scan.
                val request = convertLayoutToNavigationRequest.execute(layout, info, layoutConfig)
                if (request != null) {
                    navigationEvents.postValue(DispatcherEvent(request))
                } else {
                    layoutUpdates.onNext(LayoutUpdate(layout, info))
                }
            }

            else -> blockEvents.onNext(RefreshEvent(LayoutInfo(
                    sectionCode,
                    layoutData.handle.entityType,
                    layoutData.handle.entityId,
                    sectionIndex,
                    true,
                    contentId,
                    groups,
                    overlay,
            )))
        }
    }

    fun openEntityLayout(sectionCode: String, entityType: String, entityId: String, sectionIndex: Int, overlay: List<LegacyLayoutNavigationEntry>?, layoutId: AutoRefreshStrategy?) {
        // Never consults the layout cache and always opens a non-overlay screen; the list argument
        // goes in the same position openLayout uses for groups.
        blockEvents.onNext(RefreshEvent(LayoutInfo(sectionCode, entityType, entityId, sectionIndex, true, layoutId, overlay, false)))
    }

    /**
     * The four arguments are wrapped positionally into the destination; handleTarget passes the
     * video id, content id, section code and resolved title in that order.
     */
    fun navigateToDownloadAction(actionCode: String?, licensePath: String?, entityTitle: String?, thumbnailPath: String?) {
        navigationEvents.postValue(
                DispatcherEvent(
                        NavigationRequest.DestinationRequest(
                                ContextualDownloadActionDestination(actionCode, licensePath, entityTitle, thumbnailPath)
                        )
                )
        )
    }

    fun navigateToItemAction(pagedBlock: PagedBlock, item: Item) {
        // Posts only while a Content layout is loaded, although the layout itself is not passed
        // on.
        getLayoutContent()?.let {
            navigationEvents.postValue(
                    DispatcherEvent(
                            NavigationRequest.DestinationRequest(
                                    ContextualItemActionDestination(pagedBlock.block, item)
                            )
                    )
            )
        }
    }

    fun onBlockClick(pagedBlock: PagedBlock) {
        // Blocks without an action ignore the click, and the target is handled with no item.
        pagedBlock.block.action?.let { action ->
            handleTarget(pagedBlock, null, action.target)
        }
    }

    fun openPaginatedBlock(pagedBlock: PagedBlock) {
        (getCurrentState() as? LayoutState.Content)?.let { state ->
            val block = pagedBlock.block
            // A block with a named theme replaces the layout theme in the copied metadata;
            // otherwise the layout theme is kept.
            val hasBlockTheme = block.theme.name != null
            val allMetadata = state.layout.metadata.let {
                val background = if (hasBlockTheme) block.theme else it.theme
                // Branding title falls back from non-empty title text to alternative text to the
                // empty string, and the icon is dropped.
                it.copy(
                        theme = background,
                        branding = Branding(
                                block.title?.text?.takeIf(String::isNotEmpty) ?: block.title?.alternativeText ?: "",
                                null,
                        ),
                )
            }

            val blockContent = block.blockContent
            // Pagination comes from the selected concurrent block when present, otherwise from the
            // block's own content if it is a LayoutBlockContent.
            val pagination = block.alternativeBlockContent?.concurrentBlocks
                    ?.getOrNull(pagedBlock.selectedIndex)?.content?.pagination
                    ?: (blockContent as? BlockContent.LayoutBlockContent)?.pagination
            val items = pagedBlock.items
            // Only the first page is kept: a limit of 12 with 30 items keeps items 0 to 11, while
            // 5 items are all kept; without LayoutBlockContent, pagination or items, the block
            // content becomes null.
            val pages = if (blockContent is BlockContent.LayoutBlockContent && pagination != null && items != null) {
                blockContent.copy(
                        items = items.subList(0, min(pagination.limit, items.size)),
                        pagination = pagination,
                )
            } else null

            // The copy takes the selected concurrent block's id and is rendered as a paginated
            // grid; when the block had its own theme, the theme name is dropped but colour scheme
            // and image are kept.
            val paginatedBlock = block.copy(
                    id = getBlockId(pagedBlock),
                    blockContent = pages,
                    widget = "GridPaginated",
                    theme = if (hasBlockTheme) Theme(null, null, block.theme.colorScheme, block.theme.image) else block.theme,
            )

            // The single-block layout is saved to the cache, and the returned handle is what the
            // destination carries.
            val layout = layoutCacheConsumer.save(state.layout.copy(blocks = listOf(paginatedBlock), metadata = allMetadata))
            navigationEvents.postValue(
                    DispatcherEvent(
                            NavigationRequest.DestinationRequest(
                                    destination = LayoutDestination(
                                            LayoutStateUtils.toLayoutTarget(state.info, true),
                                            data = LayoutData(layout, true),
                                    ),
                                    isOverlay = true
                            )
                    )
            )
        }
    }

    fun onItemActionAt(pagedBlock: PagedBlock, item: Item, rank: Int) {
        // A rank outside the item's actions does nothing; the click is reported before the target
        // is handled.
        item.getActions().getOrNull(rank)?.let { action ->
            taggingPlan.reportItemActionClick(pagedBlock.block, item, action)
            handleTarget(pagedBlock, item, action.target)
        }
    }

    fun openItemOverlay(pagedBlock: PagedBlock, item: Item) {
        getLayoutParams()?.let {
            // Inside an overlay, tapping an item asks to go back instead of opening an overlay on
            // top of an overlay.
            if (it.isOverlay) {
                overlayEvents.postValue(DispatcherEvent(OverlayEvent.ContentBackEvent))
            } else {
                (getCurrentState() as? LayoutState.Content)?.let { state ->
                    val block = pagedBlock.block
                    // The overlay shows a copy of the layout holding only the tapped block, saved
                    // to the cache so the destination can load it by handle.
                    val layout = state.layout.copy(blocks = listOf(block))
                    val overlayLayoutData = layoutCacheConsumer.save(layout)
                    val destination = LayoutOverlayDestination(
                            LayoutStateUtils.toLayoutTarget(state.info, true),
                            LayoutData(overlayLayoutData, true)
                    )

                    taggingPlan.reportItemOverlayOpen(layout, block, item)

                    navigationEvents.postValue(
                            DispatcherEvent(
                                    NavigationRequest.DestinationRequest(destination)
                            )
                    )
                }
            }
        }
    }

    fun onItemAction(pagedBlock: PagedBlock, item: Item) {
        // An item without a default action ignores the tap.
        item.getDefaultAction()?.let { action ->
            taggingPlan.reportItemActionClick(pagedBlock.block, item, action)
            handleTarget(pagedBlock, item, action.target)
        }
    }

    fun onItemBookmarkAction(pagedBlock: PagedBlock, item: Item, rank: Int) {
        // A rank outside the quick actions does nothing.
        val action = item.getQuickActions().getOrNull(rank)
        if (action != null) {
            val target = action.target
            if (target is Target.App.Bookmark) {
                val bookmark = target.details
                val watchlistId = bookmark.id
                val active = bookmark.isActive

                getLayoutContent()?.let { l ->
                    taggingPlan.reportBookmarkClick(l, pagedBlock.block, item, action.bag, watchlistId, active)
                }
                // Bookmark changes go through the state pipeline; a watchlist id that is not a
                // number is passed as null, and the click is reported only while a Content layout
                // is loaded.
                blockEvents.onNext(BookmarkEvent(pagedBlock, item, watchlistId.toLongOrNull(), active))
            } else {
                // Non-bookmark quick actions are reported and handled like ordinary item actions.
                taggingPlan.reportItemActionClick(pagedBlock.block, item, action)
                handleTarget(pagedBlock, item, target)
            }
        }
    }

    /**
     * Page changes are ignored unless the state carries params.
     */
    fun onPageIndexChanged(pagedBlock: PagedBlock, index: Int) {
        (getCurrentState() as? LayoutState.Params)?.let { state ->
            blockEvents.onNext(PageIndexEvent(pagedBlock, index, state.info))
        }
    }

    fun trackLayoutView() {
        val layout = getLayoutContent() ?: return
        val params = getLayoutParams() ?: return
        // Measured from construction: created at 10000 ms and called at 12500 ms gives 2500 ms.
        val elapsed = SystemClock.elapsedRealtime() - startElapsedTime

        taggingPlan.reportLayoutDisplay(
                layout,
                params.sectionCode,
                params.entityType,
                params.entityId,
                elapsed,
        )
    }

    /**
     * A position outside the navigation entries, or a state that is not Content, does nothing.
     */
    fun selectNavigationEntry(position: Int) {
        val entry = (getCurrentState() as? LayoutState.Content)?.navigationEntries?.getOrNull(position)
        if (entry != null) {
            taggingPlan.reportNavigationEntryClick(entry)

            // Unlike the other handlers, setValue dispatches synchronously and must be called on
            // the main thread.
            navigationEvents.setValue(
                    DispatcherEvent(
                            NavigationRequest.EntryRequest(entry = entry)
                    )
            )
        }
    }

    fun refresh() {
        val params = getCurrentState() as? LayoutState.Params ?: return
        // Remote layouts are reloaded with a RefreshEvent; local ones are rebuilt from the current
        // layout and blocks, which requires a Content state, otherwise nothing happens.
        if (params.info.isRemote) {
            blockEvents.onNext(RefreshEvent(params.info))
        } else {
            (getCurrentState() as? LayoutState.Content)?.let { state ->
                blockEvents.onNext(
                        ContentRefreshEvent(
                                state.layout,
                                state.blocks,
                                state.info
                        )
                )
            }
        }
    }

    /**
     * With selectedIndex 1 and two concurrent blocks, the second one's id is used; an index out of
     * range or no alternative content falls back to the block's own id.
     */
    companion object {
        // Prefers the id of the selected concurrent block over the block's own id
        @JvmStatic
        fun getBlockId(pagedBlock: PagedBlock) =
                pagedBlock.block.alternativeBlockContent?.concurrentBlocks
                        ?.getOrNull(pagedBlock.selectedIndex)?.id
                        ?: pagedBlock.block.id
    }
}
