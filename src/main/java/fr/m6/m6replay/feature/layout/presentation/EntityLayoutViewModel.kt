/*
 * Drives a screen that shows one entity's layout of blocks. It turns taps, side effects and
 * download statuses into a single LiveData view state, plus one-shot navigation and message
 * events. Two subjects feed the state. refreshEvents carries requests that changesFor turns into
 * Change streams, run one at a time. changes carries Change values pushed directly. reduceState
 * folds each Change into the previous ViewState. Many public methods read getCurrentState, which
 * reads state.value, so what they do depends on which ViewState is current. Navigation leaves
 * through navigationRequests, dismissals through messages and analytics through taggingPlan. The
 * download listener is added in init and removed, with all subscriptions cleared, in onCleared.
 */
package fr.m6.m6replay.feature.layout.presentation

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth3.AuthenticationStateSource
import layoututils.LayoutUtils
import app.action2.ActionFactory
import app.auth3.AuthenticatedUserInfo
import app.action2.ItemActionFactory
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Bookmark
import com.obnomex.component.layout.model.Branding
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.component.navigation.domain.ContextualDownloadActionDestination
import com.obnomex.component.navigation.domain.ContextualItemActionDestination
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.component.navigation.domain.LayoutDestination
import com.obnomex.component.navigation.domain.LayoutOverlayDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import expiry.Clock
import expiry.Expiry
import fr.m6.m6replay.component.refresh.CheckAutoRefreshUseCase
import fr.m6.m6replay.feature.layout.configuration.LayoutConfig
import fr.m6.m6replay.feature.layout.domain.HandleLayoutRedirectionActionUseCase
import fr.m6.m6replay.feature.layout.usecase.GetBlockUseCase
import fr.m6.m6replay.feature.layout.usecase.GetLayoutAutoRefreshStrategyUseCase
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import fr.m6.m6replay.feature.offline.IsDownloadToGoEnabledUseCase
import fr.m6.m6replay.feature.offline.download.DownloadManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import itemsideeffect.ShowTitle
import itemhelpers.getActions
import itemhelpers.getBookmark
import itemhelpers.getItemList
import itemhelpers.getItemTitle
import itemhelpers.hasDownloadAction
import javax.inject.Inject
import kotlin.math.min
import pagination.PaginationInfo
import app.layout3.AlertModel
import app.layout3.LayoutInfo
import app.layout3.OpenDownloadsAction
import event.Event
import livedata.toLiveData
import api.token.TokenRequester as GetOfflineVideoTitleUseCase
import app.block2.BlockPagedListFactory
import app.block2.PagedListFactory
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager
import sideeffect.LayoutSideEffectSupplier
import app.tracking2.LayoutListener
import app.timing.TimestampSource

/**
 * Every dependency is injected. layoutSideEffectSupplier is only used during construction to
 * subscribe to side effects, so it is not kept as a property.
 */
class EntityLayoutViewModel @Inject constructor(
    internal val authenticationStrategy: AuthenticationStateSource,
    internal val getLayoutUseCase: GetLayoutUseCase,
    internal val getBlockUseCase: GetBlockUseCase,
    private val useCaseAddBookmark: ItemActionFactory,
    private val useCaseDeleteBookmark: ActionFactory,
    private val elapsedRealtime: TimestampSource,
    private val getLayoutAutoRefreshStrategyUseCase: GetLayoutAutoRefreshStrategyUseCase,
    private val checkAutoRefreshUseCase: CheckAutoRefreshUseCase,
    private val layoutInvalidationTimeSupplier: Clock,
    internal val blockPagedListFactory: BlockPagedListFactory,
    internal val emptyPagedListFactory: PagedListFactory,
    internal val entityLayoutResourceManager: EntityLayoutResourceManager,
    internal val alertModelFactory: AlertModelFactory,
    internal val taggingPlan: LayoutListener,
    internal val isDownloadToGoEnabledUseCase: IsDownloadToGoEnabledUseCase,
    internal val downloadManager: DownloadManager,
    internal val layoutConfig: LayoutConfig,
    private val handleLayoutRedirectionActionUseCase: HandleLayoutRedirectionActionUseCase,
    private val getOfflineVideoTitleUseCase: GetOfflineVideoTitleUseCase,
    layoutSideEffectSupplier: LayoutSideEffectSupplier
) : ViewModel() {

    private var layoutDisposable: Disposable? = null
    /**
     * Owns the state subscription passed to toLiveData, the side-effect subscription and each
     * title lookup started by handleTarget. onCleared clears it, which disposes all of them.
     */
    internal val compositeDisposable = CompositeDisposable()
    /**
     * Disposables keyed by block index. cancelBlockRequest disposes the entry for an index.
     */
    internal val blockRequests = SparseArrayCompat<Disposable>()

    /**
     * Changes pushed here bypass the refresh queue and reach the reducer at once, interleaved with
     * whatever a running refresh emits. The download listener and onLayoutChanged use it.
     */
    internal val changes = PublishSubject.create<Change>()
    /**
     * Requests that changesFor turns into Change streams. Because state concatenates them, a
     * request queued behind a slow layout load waits for that load to finish.
     */
    internal val refreshEvents = PublishSubject.create<Refresh>()
    /**
     * Refresh requests go through concatMap, so each one starts after the previous one has
     * finished and their changes arrive in request order. Direct changes join without any request. scan folds every
     * change into one ViewState starting from Idle, and distinctUntilChanged drops a reduced state
     * equal to the previous one.
     */
    val state: LiveData<ViewState> =
        Observable.merge(refreshEvents.concatMap { refresh -> changesFor(refresh) }, changes)
            .scan<ViewState>(ViewState.Idle) { viewState, change -> reduceState(viewState, change) }
            .distinctUntilChanged()
            .toLiveData(compositeDisposable, true)
    /**
     * Private mutable holder. publicMessages exposes it to the view as read-only LiveData.
     */
    private val messages = MutableLiveData<Event<Message>>()
    val publicMessages: LiveData<Event<Message>> = messages

    /**
     * Forwards every download status as a ChangeDownload, which the reducer applies only while a
     * Content state is shown.
     */
    private val downloadListener = object : DownloadManager.Listener {
        override fun onStatusChanged(entityId: String, status: DownloadManager.Status) {
            changes.onNext(Change.ChangeDownload(entityId, status))

            // A subscription-required error opens the download destination with no entity type,
            // section code or title.
            if (status is DownloadManager.Status.Error.Layout.SubscriptionRequired) {
                openDownloadDestination(entityId, null, null, null)
            }
        }

        // Nothing is done when the downloader starts; statuses arrive through onStatusChanged.
        override fun onDownloaderStarted() {}
    }

    init {
        // This registration is paired with removeListener in onCleared.
        downloadManager.addListener(downloadListener)

        // Side effects are observed for the lifetime of the ViewModel
        compositeDisposable.add(
            layoutSideEffectSupplier.observeSideEffects().subscribe { sideEffect ->
                (getCurrentState() as? ViewState.Content)?.let { state ->
                    if (sideEffect is ShowTitle) {
                        // A ShowTitle side effect, seen while Content is shown, removes the block
                        // whose id matches sideEffect.blockId. If no block matches, indexOfFirst
                        // gives -1 and changesFor emits nothing for that RemoveItem.
                        refreshEvents.onNext(
                            Refresh.RemoveItem(
                                blockIndex = state.pagedBlocks.indexOfFirst { pBlock -> pBlock.block.id == sideEffect.blockId },
                                item = sideEffect.item
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * One-shot navigation requests. Most writers set value, which LiveData requires on the main
     * thread. onNavigationEntryClick uses postValue instead.
     */
    val navigationRequests = MutableLiveData<Event<NavigationRequest>>()

    /**
     * Opens the contextual download screen for an entity. Type, section and title may be null, as
     * the listener's subscription-required path passes them.
     */
    internal fun openDownloadDestination(entityId: String, entityType: String?, sectionCode: String?, title: String?) {
        navigationRequests.value = Event(
            NavigationRequest.DestinationRequest(
                destination = ContextualDownloadActionDestination(entityId, entityType, sectionCode, title)
            )
        )
    }

    /**
     * Builds the change for a selector switch. The copy keeps the clicked PagedBlock's block and
     * replaces only its paged items, built from the fetched block, and its selector index.
     */
    private fun createPagedBlockChange(
        refresh: Refresh.BlockSelectorClick,
        sectionCode: String,
        entityType: String,
        entityId: String,
        blockIndex: Int,
        block: Block,
        selectorIndex: Int
    ): Change.ChangePagedBlock {
        val pagedBlock = refresh.pagedBlock.copy(
            pagedItems = blockPagedListFactory.create(
                LayoutUtils.createBlockPagingData(block, sectionCode, entityType, entityId)
            ),
            selectorIndex = selectorIndex
        )
        // blockIndex is the position indexOfBlock found before the fetch. The reducer writes the
        // new PagedBlock at that position.
        return Change.ChangePagedBlock(pagedBlock, blockIndex)
    }

    /**
     * Opens the tapped block on its own in an overlay built from the current layout, or dismisses
     * the screen when it is itself an overlay. Nothing happens without layout info.
     */
    fun openItemLayout(pagedBlock: PagedBlock, item: Item) {
        getLayoutInfo()?.let { layoutInfo ->

            // Inside an overlay, the click dismisses it.
            if (layoutInfo.overlay) {
                messages.value = Event(Message.Dismiss)
            } else {
                (getCurrentState() as? ViewState.Content)?.let { state ->
                    val overlayData = LayoutData(
                        layout = state.layout.copy(blocks = listOf(pagedBlock.block)),
                        forged = true
                    )
                    // The overlay target uses the forced "typeForged" type, and forged = true
                    // marks the layout as assembled here. onLayoutChanged passes the negation of
                    // that flag into LayoutInfo.
                    navigationRequests.value = Event(
                        NavigationRequest.DestinationRequest(
                            destination = LayoutOverlayDestination(
                                target = createLayoutTarget(state.layoutInfo, true),
                                layoutData = overlayData
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Tracks the item's primary action against the current layout, then follows its target.
     * Outside Content the tracking is skipped, but the target is still handled.
     */
    fun onItemActionClick(pagedBlock: PagedBlock, item: Item) {
        item.action?.let { action ->
            getCurrentLayout()?.let { layoutNew ->
                taggingPlan.onLayoutAction(layoutNew, pagedBlock.block, item, action)
            }
            handleTarget(pagedBlock, item, action.target)
        }
    }

    /**
     * Same as onItemActionClick, for the action at index in the item's action list. An index out
     * of range does nothing.
     */
    fun onItemActionAt(pagedBlock: PagedBlock, item: Item, index: Int) {
        item.getActions().getOrNull(index)?.let { action ->
            getCurrentLayout()?.let { layoutNew ->
                taggingPlan.onLayoutAction(layoutNew, pagedBlock.block, item, action)
            }
            handleTarget(pagedBlock, item, action.target)
        }
    }

    /**
     * Block actions have no item, so handleTarget receives null for it. A
     * RemoveFromContinuousWatching target then falls through to a plain TargetRequest.
     */
    fun onBlockActionClick(pagedBlock: PagedBlock) {
        pagedBlock.block.action?.let { action ->
            handleTarget(pagedBlock, null, action.target)
        }
    }

    /**
     * Queues a selector switch carrying the layoutInfo of the state at click time. changesFor
     * looks up the block's index only when the request runs. Loading and Error also pass this
     * check.
     */
    fun onBlockSelectorClick(pagedBlock: PagedBlock, blockSelectorIndex: Int) {
        (getCurrentState() as? LayoutStateInfo)?.let {
            // If the state is not Content when changesFor runs, indexOfBlock gives -1 and no
            // change is emitted.
            refreshEvents.onNext(
                Refresh.BlockSelectorClick(
                    pagedBlock = pagedBlock,
                    selectorIndex = blockSelectorIndex,
                    layoutInfo = it.layoutInfo
                )
            )
        }
    }

    /**
     * Reports a layout view only when the current layout and its layout info both exist, which
     * means only in Content.
     */
    fun logLayoutView() {
        getCurrentLayout()?.let { layout ->
            getLayoutInfo()?.let { layoutInfo ->
                taggingPlan.onLayoutEvent(layout, layoutInfo.sectionCode, layoutInfo.entityType, layoutInfo.entityId)
            }
        }
    }

    /**
     * Tracks and posts the entry at index from the Content state's toolbar entries. A null list or
     * an index out of range does nothing.
     */
    fun onNavigationEntryClick(index: Int) {
        (getCurrentState() as? ViewState.Content)?.toolbarEntries
            ?.getOrNull(index)
            ?.let { navigationEntry ->
                taggingPlan.onNavigationEntry(navigationEntry)
                // postValue lets this run off the main thread. LiveData delivers the value later
                // on the main thread, and when several posts precede delivery only the last is
                // kept.
                navigationRequests.postValue(
                    Event(
                        NavigationRequest.EntryRequest(
                            entry = navigationEntry
                        )
                    )
                )
            }
    }

    /**
     * Follows the target of the top navigation entry at index, with no block or item. A missing
     * list or index does nothing.
     */
    fun onTopNavClick(index: Int) {
        (getCurrentState() as? ViewState.Content)?.topNav
            ?.getOrNull(index)
            ?.let { handleTarget(null, null, it.target) }
    }

    /**
     * The bookmark's state is flipped in place before tracking and before the request is queued,
     * so the tracker and the request both see the new value.
     */
    fun onBookmarkClick(pagedBlock: PagedBlock, item: Item) {
        item.getBookmark()?.let { bookmark ->
            bookmark.state = bookmark.state.not()
            getCurrentLayout()?.let { layout ->
                taggingPlan.onBookmark(layout, pagedBlock.block, item, bookmark)
            }
            // state is a snapshot of the flipped value. changesFor adds the bookmark when it is
            // true and deletes it when it is false.
            refreshEvents.onNext(
                Refresh.BookmarkClick(
                    pagedBlock = pagedBlock,
                    item = item,
                    bookmark = bookmark,
                    state = bookmark.state
                )
            )
        }
    }

    /**
     * A plain item tap opens the item's contextual action screen.
     */
    fun onItemClick(pagedBlock: PagedBlock, item: Item) {
        navigateToItemAction(pagedBlock, item)
    }

    /**
     * Reloads the whole layout when its info allows it. Otherwise it rebuilds Content from the
     * current layout and blocks without fetching, which resets the delta and the build timestamp.
     */
    fun refreshLayout() {
        (getCurrentState() as? LayoutStateInfo)?.let {
            // Loading and Error also pass the outer check. The Error alert's retry, given
            // ::refreshLayout, therefore reloads when canRefreshLayout is true and does nothing
            // otherwise, because the inner branch needs Content.
            if (it.layoutInfo.canRefreshLayout) {
                refreshEvents.onNext(Refresh.RefreshLayout(layoutInfo = it.layoutInfo))
            } else {
                (getCurrentState() as? ViewState.Content)?.let {
                    refreshEvents.onNext(
                        Refresh.RefreshBlocks(
                            layout = it.layout,
                            pagedBlocks = it.pagedBlocks,
                            layoutInfo = it.layoutInfo
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends the current layout, the block and the item to the contextual action destination. Does
     * nothing outside Content.
     */
    fun navigateToItemAction(
        pagedBlock: PagedBlock,
        item: Item,
    ) {
        getCurrentLayout()?.let { layout ->
            navigationRequests.value = Event(
                NavigationRequest.DestinationRequest(
                    destination = ContextualItemActionDestination(
                        layout = layout,
                        block = pagedBlock.block,
                        item = item
                    )
                )
            )
        }
    }

    /**
     * Example: section "home", type "program" and id "42" give Target.Layout(home, program, 42).
     * With forceTypeForged true they give Target.Layout(home, typeForged, 42).
     */
    fun createLayoutTarget(layoutInfo: LayoutInfo, forceTypeForged: Boolean): Target.Layout {
        return Target.Layout(
            section = layoutInfo.sectionCode,
            type = if (forceTypeForged) "typeForged" else layoutInfo.entityType,
            id = layoutInfo.entityId
        )
    }

    /**
     * Clearing ends the state subscription and the others held in compositeDisposable. Removing
     * the listener stops the download manager from calling back into this ViewModel.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        downloadManager.removeListener(downloadListener)
    }

    /**
     * Refreshes when checkAutoRefreshUseCase agrees, based on a strategy, the build time of the
     * last content and a coarse screen state.
     */
    fun checkAutoRefresh() {
        // A strategy forced by the layout info wins over the default one from the use case.
        val strategy = getLayoutInfo()?.forcedAutoRefreshStrategy ?: getLayoutAutoRefreshStrategyUseCase.execute()
        // Without Content, the last refresh counts as 0L.
        val lastRefresh = (getCurrentState() as? ViewState.Content)?.elapsedRealtime ?: 0L
        // The last refresh only counts when it is newer than the invalidation time
        val validLastRefresh = lastRefresh.takeIf { it > layoutInvalidationTimeSupplier.read() }

        // Idle, Empty and Error all count as ERROR for the rule.
        val state = when (getCurrentState()) {
            ViewState.Idle -> CheckAutoRefreshUseCase.State.ERROR
            is ViewState.Empty -> CheckAutoRefreshUseCase.State.ERROR
            is ViewState.Error -> CheckAutoRefreshUseCase.State.ERROR
            is ViewState.Loading -> CheckAutoRefreshUseCase.State.LOADING
            is ViewState.Content -> CheckAutoRefreshUseCase.State.CONTENT
        }

        // Example: with an invalidation time of 8000, content built at 5000 passes null as the
        // last refresh, while content built at 9000 passes 9000.
        if (checkAutoRefreshUseCase.apply(CheckAutoRefreshUseCase.AutoRefreshInput(strategy, validLastRefresh, state))) {
            refreshLayout()
        }
    }

    /**
     * The current [Layout], or null when the state is not [ViewState.Content].
     */
    fun getCurrentLayout(): Layout? = (getCurrentState() as? ViewState.Content)?.layout

    /**
     * Only the frontspace/profilesgate entity gets FULLSCREEN; every other entity gets NONE.
     */
    fun getDisplayModeOverride(layout: Layout) =
        DisplayModeOverride.fromEntity(layout.entity.type, layout.entity.id)

    /**
     * Matches by block id rather than by object, so a PagedBlock rebuilt with a new selector still
     * finds its slot. Returns -1 when no block matches or outside Content.
     */
    fun indexOfBlock(pagedBlock: PagedBlock): Int {
        (getCurrentState() as? ViewState.Content)?.let { state ->
            state.pagedBlocks.forEachIndexed { index, block ->
                if (pagedBlock.block.id == block.block.id) {
                    // forEachIndexed is inline, so this return leaves indexOfBlock itself and
                    // yields the first matching position.
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Uses the title of the alternative block at the selector index when one exists, else the
     * block's id. With two concurrent blocks and selectorIndex 1, the second one's title is used.
     */
    fun getBlockTitle(pagedBlock: PagedBlock) =
        pagedBlock.block.alternativeContent?.concurrentBlocks
            ?.getOrNull(pagedBlock.selectorIndex)?.title
            ?: pagedBlock.block.id

    /**
     * Dispatches a target. Downloads are started or opened here, continuous-watching removal needs
     * both the block and the item, and every other target goes out as a plain target request.
     */
    fun handleTarget(pagedBlock: PagedBlock? = null, item: Item? = null, target: Target) {
        if (target is Target.Download) {
            // A download target is dropped without layout info or a section code.
            getLayoutInfo()?.let {
                val layoutInfo = it
                layoutInfo.sectionCode?.let { sectionCode ->
                    val contentId = target.id
                    // The status is read once, synchronously, at the time of the tap.
                    val status = downloadManager.getStatus(contentId)

                    // A cancelled download while the manager is idle becomes Refresh.Download,
                    // which changesFor starts at once, without opening a destination.
                    if (status == DownloadManager.Status.CanceledStatus && !downloadManager.isRunning()) {
                        // Starting the download is queued behind any running refresh, because
                        // changesFor runs it through the same concatMap.
                        refreshEvents.onNext(Refresh.Download(target))
                    } else {
                        // For a subscription-required status no title is looked up. The Maybe
                        // completes empty, so this path opens nothing.
                        val maybeTitle: Maybe<String> = if (status is DownloadManager.Status.Error.Layout.SubscriptionRequired) {
                            Maybe.empty()
                        } else {
                            // In Content, the title comes from getOfflineVideoTitleUseCase with
                            // the layout's entity id and the content id. Otherwise it comes from
                            // the item's title, then the block's long title.
                            val layoutId = getCurrentLayout()?.entity?.id
                            if (layoutId != null) {
                                getOfflineVideoTitleUseCase.requestToken(layoutId, contentId)
                            } else {
                                val title = item?.getItemTitle()
                                    ?: pagedBlock?.block?.title?.long
                                // Maybe.fromCallable completes empty when the callable returns
                                // null, so a missing title opens no destination.
                                Maybe.fromCallable<String> { title }
                            }
                        }

                        // onErrorComplete turns a failed lookup into an empty completion, so a
                        // failure also opens nothing. The result is observed on the main thread
                        // because openDownloadDestination sets navigationRequests.value.
                        compositeDisposable.add(
                            maybeTitle
                                .onErrorComplete()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = { },
                                    onSuccess = { title ->
                                        openDownloadDestination(contentId, target.type, sectionCode, title)
                                    }
                                )
                        )
                    }
                }
            }
        } else if (target is Target.App.RemoveFromContinuousWatching && pagedBlock != null && item != null) {
            // The removal needs the block and the item it is taken from.
            navigationRequests.value = Event(NavigationRequest.ContextualTargetRequest(target, pagedBlock.block, item))
        } else {
            // A refresh lock on the profiles gate layout is flagged in the request
            val isProfilesGateRefresh = target is Target.Lock.RefreshAuthLock &&
                getLayoutInfo()?.let { it.entityType == "frontspace" && it.entityId == "profilesgate" } == true

            // This branch also takes RemoveFromContinuousWatching targets that arrive without a
            // block or an item.
            navigationRequests.value = Event(
                NavigationRequest.TargetRequest(target = target, popRequest = isProfilesGateRefresh)
            )
        }
    }

    /**
     * Pushes a ready layout straight to the reducer with no Loading step. A forged layout puts
     * false in the LayoutInfo slot where fetched data puts true.
     */
    fun onLayoutChanged(
        sectionCode: String,
        layoutData: LayoutData,
        overlay: Boolean,
        pageCount: Int,
        navigationGroups: List<NavigationGroup>?,
        dataExpiry: Expiry?
    ) {
        // Sent through changes rather than refreshEvents, so it can land while a queued refresh is
        // still running and be replaced by that refresh's result.
        changes.onNext(
            Change.ChangeLayout(
                layout = layoutData.layout,
                layoutInfo = LayoutInfo(
                    sectionCode,
                    layoutData.layout.entity.type,
                    layoutData.layout.entity.id,
                    pageCount,
                    !layoutData.forged,
                    dataExpiry,
                    navigationGroups,
                    overlay
                )
            )
        )
    }

    /**
     * Loads an entity from scratch. The refresh first emits Loading, then the layout or an Error.
     */
    fun onEntityOpened(
        sectionCode: String,
        entityType: String,
        entityId: String,
        navigationGroups: List<NavigationGroup>?,
        dataExpiry: Expiry?
    ) {
        // Fixed arguments in LayoutInfo order: a page count of 2, true in the slot that
        // onLayoutChanged fills with !forged, and false for overlay.
        refreshEvents.onNext(
            Refresh.RefreshLayout(
                layoutInfo = LayoutInfo(
                    sectionCode,
                    entityType,
                    entityId,
                    2,
                    true,
                    dataExpiry,
                    navigationGroups,
                    false
                )
            )
        )
    }

    /**
     * Opens the block on its own as an eager full page built from the current Content. The page
     * takes the block's theme when it has a background colour, and the block's title as branding.
     * The block is renamed and shown as a grid holding the items already loaded.
     */
    fun onBlockContentUpdate(pagedBlock: PagedBlock) {
        (getCurrentState() as? ViewState.Content)?.let { state ->
            val layoutOrigin = state.layout
            val metadataOrigin = layoutOrigin.metadata

            // A background colour on the block makes the block's theme the page theme. Otherwise
            // the layout's own theme is kept.
            val themeForged = pagedBlock.block.theme.backgroundColor != null
            val theme = if (themeForged) {
                pagedBlock.block.theme
            } else {
                metadataOrigin.theme
            }

            // Branding title rule: the long title when non-empty, else the short title, else an
            // empty string. For example, a long title "" and a short title "News" give "News".
            val branding = Branding(
                pagedBlock.block.title?.long.takeIf { !it.isNullOrEmpty() }
                    ?: pagedBlock.block.title?.short
                    ?: "",
                null
            )

            val metadata = metadataOrigin.copy(theme = theme, branding = branding)

            val title = getBlockTitle(pagedBlock)

            // Pagination of the selected alternative block wins over the block's own pagination.
            val pagination = pagedBlock.block.alternativeContent
                ?.concurrentBlocks
                ?.getOrNull(pagedBlock.selectorIndex)
                ?.content
                ?.pagination
                ?: pagedBlock.block.content?.pagination

            val pagedItems = pagedBlock.pagedItems
            // Content keeps at most one page of loaded items. Without pagination or loaded items,
            // content becomes null.
            val contents = pagedBlock.block.content
                ?.let { content ->
                    if (pagination != null && pagedItems != null) {
                        // min keeps subList inside the loaded list. With 12 items per page and 30
                        // loaded, items 0 to 11 are kept; with 5 loaded, all 5 are kept.
                        content.copy(
                            pagination = pagination,
                            items = pagedItems.subList(0, min(pagination.itemsPerPage, pagedItems.size))
                        )
                    } else {
                        null
                    }
                }

            // When the block supplied the page theme, its own copy has its background colour and
            // image cleared.
            val templateTheme = if (themeForged) {
                pagedBlock.block.theme.copy(backgroundColor = null, backgroundImage = null)
            } else {
                pagedBlock.block.theme
            }

            // The block's id is replaced by its display title and its template by "Grid".
            val block = pagedBlock.block.copy(
                id = title,
                blockTemplateId = "Grid",
                content = contents,
                theme = templateTheme
            )

            // The page keeps the original layout but holds only this block and the new metadata.
            val overlayPayload = layoutOrigin.copy(
                blocks = listOf(block),
                metadata = metadata
            )

            // The target uses the forced "typeForged" type, and the layout data is marked forged.
            val destination = LayoutDestination(
                target = createLayoutTarget(state.layoutInfo, forceTypeForged = true),
                layoutData = LayoutData(
                    layout = overlayPayload,
                    forged = true
                )
            )

            // eager = true is set here only; the other destination requests use the default.
            navigationRequests.value = Event(
                NavigationRequest.DestinationRequest(
                    destination = destination,
                    eager = true
                )
            )
        }
    }

    /**
     * Same as onItemActionAt, but reads from the item's list returned by getItemList.
     */
    fun onItemSecondaryActionAt(pagedBlock: PagedBlock, item: Item, index: Int) {
        item.getItemList().getOrNull(index)?.let { itemAction ->
            getCurrentLayout()?.let { layoutNew ->
                taggingPlan.onLayoutAction(layoutNew, pagedBlock.block, item, itemAction)
            }
            handleTarget(pagedBlock, item, itemAction.target)
        }
    }

    /**
     * Returns true after opening the contextual action screen for an item that has a download
     * action. Returns false, doing nothing, for any other item.
     */
    fun handleItemLink(pagedBlock: PagedBlock, item: Item): Boolean {
        return if (item.hasDownloadAction()) {
            navigateToItemAction(pagedBlock, item)
            true
        } else {
            false
        }
    }

    fun cancelBlockRequest(index: Int) {
        // SparseArrayCompat returns null for an unknown index, so nothing happens then. A disposed
        // entry stays in the array.
        blockRequests[index]?.dispose()
    }

    /**
     * Reads as Idle until the LiveData holds a value.
     */
    fun getCurrentState(): ViewState = state.value ?: ViewState.Idle

    /**
     * Null in Idle. Loading, Empty, Error and Content all carry layout info.
     */
    fun getLayoutInfo() = (getCurrentState() as? LayoutStateInfo)?.layoutInfo

    fun hasLayoutInfo() = getCurrentState() is LayoutStateInfo

    /**
     * True when the entity type or id differs. For example, type "program" with id "1" against
     * info for id "2" counts as changed.
     */
    fun isLayoutChanged(layout: Layout, layoutInfo: LayoutInfo): Boolean {
        return with(layout.entity) { type != layoutInfo.entityType || id != layoutInfo.entityId }
    }

    /**
     * Maps each request to the changes it produces. concatMap in state subscribes to one of these
     * streams at a time.
     */
    private fun changesFor(refresh: Refresh): Observable<Change> = when (refresh) {
        is Refresh.RefreshLayout -> {
            val layoutInfo = refresh.layoutInfo
            // Read before loading, so the error alert uses the setting at the time of the request.
            val isDownloadToGoEnabled = isDownloadToGoEnabledUseCase.isEnabled()
            // Emits Loading first, then a single ChangeLayout or Error. Because a failure becomes
            // an Error change instead of ending the stream, later requests in the queue still run.
            getLayoutUseCase.apply(GetLayoutUseCase.Param(layoutInfo.sectionCode, layoutInfo.entityType, layoutInfo.entityId, layoutInfo.pageCount))
                .map<Change> { layout -> Change.ChangeLayout(layout, layoutInfo) }
                .onErrorReturn { error -> Change.Error(layoutInfo, error, isDownloadToGoEnabled) }
                .toObservable()
                .startWith(Change.Loading(layoutInfo))
        }
        is Refresh.RefreshBlocks -> {
            // Performs no fetch; Content is rebuilt from the given layout and blocks.
            Observable.just<Change>(Change.ChangeContent(refresh.layout, refresh.pagedBlocks, refresh.layoutInfo))
        }
        is Refresh.BlockSelectorClick -> {
            val layoutInfo = refresh.layoutInfo
            val blockIndex = indexOfBlock(refresh.pagedBlock)
            // The alternative block's title is the id used to fetch it.
            val blockId = refresh.pagedBlock.block.alternativeContent?.concurrentBlocks
                ?.getOrNull(refresh.selectorIndex)?.title
            // A block no longer on screen, or a selector index with no alternative, yields no
            // change.
            if (blockIndex < 0 || blockId == null) {
                Observable.empty<Change>()
            } else {
                // Fetches the first page. A failure becomes an empty stream, so the queue
                // continues and the shown selector stays unchanged.
                getBlockUseCase.apply(GetBlockUseCase.Param(layoutInfo.sectionCode, layoutInfo.entityType, layoutInfo.entityId, blockId, PaginationInfo.DEFAULT))
                    .map<Change> { block ->
                        createPagedBlockChange(
                            refresh,
                            layoutInfo.sectionCode,
                            layoutInfo.entityType,
                            layoutInfo.entityId,
                            blockIndex,
                            block,
                            refresh.selectorIndex
                        )
                    }
                    .toObservable()
                    .onErrorResumeNext { _: Throwable -> Observable.empty<Change>() }
            }
        }
        is Refresh.BookmarkClick -> {
            // The bookmark's id is the program's id; the call is made for the signed-in user.
            val userInfo = authenticationStrategy.getState() as? AuthenticatedUserInfo
            // A non-numeric bookmark id gives null, which fails the request.
            val programId = refresh.bookmark.id.toLongOrNull()
            val bookmarkAction = when {
                // onErrorComplete below turns every failure into completion, so ChangeBookmark is
                // still emitted with the requested state.
                userInfo == null || programId == null -> Completable.error(IllegalStateException("No user or program to bookmark"))
                // A true state adds the bookmark; a false state deletes it.
                refresh.state -> useCaseAddBookmark.create(userInfo, programId, refresh.item)
                else -> useCaseDeleteBookmark.create(userInfo, programId)
            }
            bookmarkAction
                .onErrorComplete()
                .andThen(
                    Observable.just<Change>(
                        Change.ChangeBookmark(refresh.pagedBlock, refresh.item, refresh.bookmark, refresh.state)
                    )
                )
        }
        is Refresh.Download -> {
            // The user's tap starts the download in the layout's section; the manager's listener reports its status.
            getLayoutInfo()?.sectionCode?.let { downloadManager.enqueue(refresh.target.id, refresh.target.type, it, true) }
            // Enqueueing happens when concatMap reaches this request, not at the tap. The stream
            // is empty because progress arrives through downloadListener.
            Observable.empty<Change>()
        }
        is Refresh.RemoveItem -> {
            // -1 from indexOfFirst means no block id matched.
            if (refresh.blockIndex >= 0) {
                Observable.just<Change>(Change.RemovePagedBlock(refresh.blockIndex))
            } else {
                Observable.empty<Change>()
            }
        }
    }

    /**
     * Turns one change into the next state. Loading, Error, layout and content changes ignore the
     * previous state. Block, bookmark and download changes apply only to Content and otherwise
     * return the previous state unchanged.
     */
    private fun reduceState(viewState: ViewState, change: Change): ViewState = when (change) {
        is Change.Loading -> ViewState.Loading(
            layoutInfo = change.layoutInfo,
            displayModeOverride = DisplayModeOverride.fromEntity(change.layoutInfo.entityType, change.layoutInfo.entityId)
        )
        is Change.Error -> ViewState.Error(
            layoutInfo = change.layoutInfo,
            displayModeOverride = DisplayModeOverride.fromEntity(change.layoutInfo.entityType, change.layoutInfo.entityId),
            alertModel = alertModelFactory.createAlertModel(change.error, change.isDownloadToGoEnabled, ::refreshLayout, OpenDownloadsAction(this))
        )
        is Change.ChangeLayout -> createContentState(
            change.layout,
            change.layout.blocks.map { block ->
                PagedBlock(
                    block,
                    blockPagedListFactory.create(
                        LayoutUtils.createBlockPagingData(
                            block,
                            change.layoutInfo.sectionCode,
                            change.layoutInfo.entityType,
                            change.layoutInfo.entityId
                        )
                    ),
                    0
                )
            },
            change.layoutInfo
        )
        is Change.ChangeContent -> createContentState(change.layout, change.pagedBlocks, change.layoutInfo)
        is Change.ChangePagedBlock -> (viewState as? ViewState.Content)?.let { content ->
            val pagedBlocks = content.pagedBlocks.toMutableList()
            // The index was computed when the request ran. The list is copied, so the previous
            // state's list is left as it was.
            pagedBlocks[change.index] = change.pagedBlock
            // stateDelta names the replaced block and its position.
            content.copy(
                pagedBlocks = pagedBlocks,
                stateDelta = PagedUpdate.PagedBlockUpdate(pagedBlock = change.pagedBlock, blockIndex = change.index)
            )
        } ?: viewState
        is Change.RemovePagedBlock -> (viewState as? ViewState.Content)?.let { content ->
            val pagedBlocks = content.pagedBlocks.toMutableList()
            // Removing shifts every later block down by one position.
            pagedBlocks.removeAt(change.index)
            content.copy(
                pagedBlocks = pagedBlocks,
                stateDelta = PagedUpdate.BlockRemoval(blockIndex = change.index)
            )
        } ?: viewState
        is Change.ChangeBookmark -> (viewState as? ViewState.Content)?.let { content ->
            content.copy(
                stateDelta = PagedUpdate.BookmarkUpdate(
                    blockIndex = content.pagedBlocks.indexOfFirst { it.block.id == change.pagedBlock.block.id },
                    itemIndex = change.pagedBlock.pagedItems?.indexOf(change.item) ?: -1,
                    state = change.state
                )
            )
        } ?: viewState
        is Change.ChangeDownload -> (viewState as? ViewState.Content)?.copy(
            stateDelta = PagedUpdate.DownloadUpdate(entityId = change.entityId, status = change.status)
        ) ?: viewState
    }

    /**
     * Each full content state starts with no delta and no top nav or toolbar entries. It records
     * the current elapsed time, which checkAutoRefresh later compares with the invalidation time.
     */
    private fun createContentState(layout: Layout, pagedBlocks: List<PagedBlock>, layoutInfo: LayoutInfo) =
        ViewState.Content(
            layout = layout,
            topNav = null,
            toolbarEntries = null,
            pagedBlocks = pagedBlocks,
            stateDelta = PagedUpdate.Idle,
            layoutInfo = layoutInfo,
            displayModeOverride = getDisplayModeOverride(layout),
            elapsedRealtime = elapsedRealtime.invoke()
        )

    /**
     * Screen states. Every state except Idle carries layout info and a display mode.
     */
    sealed class ViewState {
        object Idle : ViewState()
        data class Loading constructor(
            override val layoutInfo: LayoutInfo,
            override val displayModeOverride: DisplayModeOverride
        ) : ViewState(), LayoutStateInfo
        data class Empty constructor(
            override val layoutInfo: LayoutInfo,
            override val displayModeOverride: DisplayModeOverride,
            val layout: Layout,
            val topNav: List<NavigationEntry>?,
            val alertModel: AlertModel?
        ) : ViewState(), LayoutStateInfo
        // The alert is built with refreshLayout as its retry and an action that opens downloads.
        data class Error constructor(
            override val layoutInfo: LayoutInfo,
            override val displayModeOverride: DisplayModeOverride,
            val alertModel: AlertModel
        ) : ViewState(), LayoutStateInfo
        // stateDelta describes the last incremental change. elapsedRealtime is the time this
        // content was built.
        data class Content constructor(
            val layout: Layout,
            val topNav: List<NavigationEntry>?,
            val toolbarEntries: List<NavigationEntry>?,
            val pagedBlocks: List<PagedBlock>,
            val stateDelta: PagedUpdate,
            override val layoutInfo: LayoutInfo,
            override val displayModeOverride: DisplayModeOverride,
            val elapsedRealtime: Long
        ) : ViewState(), LayoutStateInfo
    }

    /**
     * Lets callers read layout info and display mode without knowing which concrete state is
     * shown.
     */
    internal interface LayoutStateInfo {
        val layoutInfo: LayoutInfo
        val displayModeOverride: DisplayModeOverride
    }

    /**
     * Describes the last partial update to Content. It is Idle right after a full rebuild.
     */
    sealed class PagedUpdate {
        object Idle : PagedUpdate()
        data class BlockRemoval(val blockIndex: Int) : PagedUpdate()
        data class PagedBlockUpdate(val pagedBlock: PagedBlock, val blockIndex: Int) : PagedUpdate()
        data class DownloadUpdate(val entityId: String, val status: DownloadManager.Status) : PagedUpdate()
        /**
         * blockIndex or itemIndex is -1 when the block or item was not found.
         */
        data class BookmarkUpdate(val blockIndex: Int, val itemIndex: Int, val state: Boolean) : PagedUpdate()
    }

    /**
     * Inputs to reduceState, produced by refreshes or pushed directly.
     */
    internal sealed class Change {
        data class ChangeLayout(val layout: Layout, val layoutInfo: LayoutInfo) : Change()
        data class ChangeContent(val layout: Layout, val pagedBlocks: List<PagedBlock>, val layoutInfo: LayoutInfo) : Change()
        data class ChangeBookmark(val pagedBlock: PagedBlock, val item: Item, val bookmark: Bookmark, val state: Boolean) : Change()
        data class ChangePagedBlock(val pagedBlock: PagedBlock, val index: Int) : Change()
        data class RemovePagedBlock(val index: Int) : Change()
        data class Loading(val layoutInfo: LayoutInfo) : Change()
        data class Error(val layoutInfo: LayoutInfo, val error: Throwable, val isDownloadToGoEnabled: Boolean) : Change()
        data class ChangeDownload(val entityId: String, val status: DownloadManager.Status) : Change()
    }

    /**
     * Requests that changesFor executes in the order they were queued.
     */
    sealed class Refresh {
        data class RefreshLayout(val layoutInfo: LayoutInfo) : Refresh()
        data class RefreshBlocks(val layout: Layout, val pagedBlocks: List<PagedBlock>, val layoutInfo: LayoutInfo) : Refresh()
        data class BlockSelectorClick(val pagedBlock: PagedBlock, val selectorIndex: Int, val layoutInfo: LayoutInfo) : Refresh()
        data class BookmarkClick(val pagedBlock: PagedBlock, val item: Item, val bookmark: Bookmark, val state: Boolean) : Refresh()
        data class Download(val target: Target.Download) : Refresh()
        data class RemoveItem(val blockIndex: Int, val item: Item) : Refresh()
    }

    sealed class Message {
        object Dismiss : Message()
    }

    enum class DisplayModeOverride {
        NONE,
        FULLSCREEN;
        companion object {
            /**
             * Compares exact strings: any other type or id, including a different case, gives
             * NONE.
             */
            fun fromEntity(entityType: String, entityId: String): DisplayModeOverride =
                if (entityType == "frontspace" && entityId == "profilesgate") {
                    FULLSCREEN
                } else {
                    NONE
                }
        }
    }
}
