/*
 * Implements the view model's state reducer as a bound two-argument function object. invoke takes
 * the current State and an Action and returns the next State, drawing factories, resource strings,
 * the layout listener and the clock from the bound EntityLayoutViewModel. Loading, Error,
 * ChangeLayout and ChangeContent build a new state whatever the current one is. The other four
 * actions change only a Content state and return any other state unchanged. Reducing has side
 * effects: ChangeBookmark mutates its target, and ChangeLayout can call the layout listener.
 */
package fr.m6.m6replay.feature.layout.presentation

import kotlin.jvm.internal.FunctionReferenceImpl
import layoututils.LayoutUtils
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import app.layout3.AlertModel
import app.layout3.OpenDownloadsAction
import app.layout3.RefreshFunction
import app.layout3.RefreshReference

/**
 * The arity, owner class, the name "reduce" and the JVM signature passed to FunctionReferenceImpl
 * only describe this reference. The behaviour that runs is the body of invoke.
 */
class ReduceReference(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, EntityLayoutViewModel::class.java, "reduce", "reduce(Lfr/m6/m6replay/feature/layout/presentation/EntityLayoutViewModel\$State;Lfr/m6/m6replay/feature/layout/presentation/EntityLayoutViewModel\$Action;)Lfr/m6/m6replay/feature/layout/presentation/EntityLayoutViewModel\$State;", 0),
    (EntityLayoutViewModel.State, EntityLayoutViewModel.Action) -> EntityLayoutViewModel.State {

    override fun invoke(state: EntityLayoutViewModel.State, action: EntityLayoutViewModel.Action): EntityLayoutViewModel.State {
        // The receiver given at construction must be an EntityLayoutViewModel, or this cast throws
        // ClassCastException on the first call.
        val receiver = this.receiver as EntityLayoutViewModel
        val uiState = state

        return when (action) {
            is EntityLayoutViewModel.Action.Loading -> EntityLayoutViewModel.State.Loading(action.args, EntityLayoutViewModel.DisplayModeOverride.create(action.args.entityType, action.args.entityId))
            is EntityLayoutViewModel.Action.Error -> {
                // The refresh and open-downloads callbacks are both built around the same view
                // model.
                val alertModel = receiver.alertModelFactory.createAlertModel(
                    action.error,
                    action.errorContext,
                    RefreshFunction(receiver),
                    OpenDownloadsAction(receiver)
                )
                EntityLayoutViewModel.State.Failed(
                    args = action.args,
                    displayModeOverride = EntityLayoutViewModel.DisplayModeOverride.create(action.args.entityType, action.args.entityId),
                    alert = alertModel
                )
            }
            is EntityLayoutViewModel.Action.ChangeLayout -> {
                val layoutArgs = action.args
                val layout = action.layout
                // Every block gets a paged list before any trimming. Its paging data uses the
                // section code from the args but the entity type and id from the layout.
                val pagedBlocks = layout.blocks.map { block ->
                    PagedBlock(
                        block = block,
                        pagedList = receiver.blockPagedListFactory.create(
                            LayoutUtils.createBlockPagingData(
                                block,
                                layoutArgs.sectionCode,
                                layout.entity.type,
                                layout.entity.id
                            )
                        )
                    )
                }
                // Keep the blocks up to the last one that has items
                val blocks = pagedBlocks.indexOfLast { it.block.content?.items?.isNotEmpty() == true } .let { index ->
                    if (index >= 0) pagedBlocks.take(index + 1) else emptyList<PagedBlock>()
                }
                // Trimming keeps empty blocks that sit before the last block with items. For [A
                // with items, B empty, C with items, D with null content], indexOfLast is 2 and
                // the result is A, B, C. If no block has items, the index is -1 and the list is
                // empty, which leads here. The pair is compared by string content:
                // frontspace/search gets no alert, and frontspace/bookmarks gets an alert with no
                // action.
                if (blocks.isEmpty()) {
                    // No block left: show the empty state
                    val alertModel =
                        when (layout.entity.type to layout.entity.id) {
                            "frontspace" to "search" -> null
                            "frontspace" to "bookmarks" ->
                                AlertModel(
                                    title = receiver.entityLayoutResourceManager.getBookmarksEmptyTitle(),
                                    message = receiver.entityLayoutResourceManager.getBookmarksEmptyMessage()
                                )
                            else -> {
                                // Every other type and id pair lands here, and only this alert
                                // offers a primary action, wired to RefreshReference on the view
                                // model.
                                val title = receiver.entityLayoutResourceManager.getEmptyTitle()
                                val message = receiver.entityLayoutResourceManager.getEmptyMessage()
                                AlertModel(
                                    title = title,
                                    message = message,
                                    primaryAction = receiver.entityLayoutResourceManager.getEmptyActionText(),
                                    primaryActionListener = RefreshReference(receiver),
                                    primaryActionContentDescription = receiver.entityLayoutResourceManager.getEmptyActionContentDescription()
                                )
                            }
                        }

                    EntityLayoutViewModel.State.Empty(
                        args = layoutArgs,
                        displayModeOverride = receiver.getDisplayModeOverride(layout),
                        header = layoutArgs.navigation?.let { g -> LayoutUtils.toNavigationEntries(g) },
                        layout = layout,
                        alert = alertModel
                    )

                } else {
                    // The listener fires on every ChangeLayout that yields content, with the type
                    // and id taken from the args. It is not called for the Empty state.
                    receiver.layoutListener.onLayoutEvent(
                        layout,
                        layoutArgs.sectionCode,
                        layoutArgs.entityType,
                        layoutArgs.entityId
                    )
                    // update is Idle because the whole block list was replaced. lastReloadTime is
                    // read from the view model's elapsed-time provider at reduce time.
                    EntityLayoutViewModel.State.Content(
                        layout = layout,
                        header = layoutArgs.navigation?.let { LayoutUtils.toNavigationEntries(it) },
                        navigationSections = layoutArgs.navigation?.let { LayoutUtils.toNavigationSections(it) },
                        pagedBlocks = blocks,
                        update = EntityLayoutViewModel.PagedUpdate.Idle,
                        args = action.args,
                        displayModeOverride = receiver.getDisplayModeOverride(action.layout),
                        lastReloadTime = receiver.elapsedRealtimeProvider()
                    )
                }
            }
            is EntityLayoutViewModel.Action.ChangeContent -> EntityLayoutViewModel.State.Content(
                layout = action.layout,
                pagedBlocks = action.pagedBlocks,
                update = EntityLayoutViewModel.PagedUpdate.Idle,
                args = action.args,
                header = action.args.navigation?.let { LayoutUtils.toNavigationEntries(it) },
                navigationSections = action.args.navigation?.let { LayoutUtils.toNavigationSections(it) },
                displayModeOverride = receiver.getDisplayModeOverride(action.layout),
                lastReloadTime = receiver.elapsedRealtimeProvider()
            )
            is EntityLayoutViewModel.Action.ChangePagedBlock -> {
                // Block changes that arrive while the state is loading, failed or empty are
                // dropped, and the current state is returned as is.
                if (uiState is EntityLayoutViewModel.State.Content) {
                    val pagedBlocks = uiState.pagedBlocks.toMutableList()
                    // toMutableList made a copy, so the previous state's list stays untouched. A
                    // position outside 0 until size throws IndexOutOfBoundsException.
                    pagedBlocks[action.position] = action.pagedBlock
                    uiState.copy(
                        pagedBlocks = pagedBlocks,
                        update = EntityLayoutViewModel.PagedUpdate.PagedBlockUpdate(action.pagedBlock, action.position))
                } else {
                    uiState
                }
            }
            is EntityLayoutViewModel.Action.ChangeBookmark -> {
                // The target is mutated before the state check, so the bookmark flag changes even
                // when the state is not Content and no update is recorded.
                action.bookmarkTarget.bookmarked = action.bookmarked
                if (uiState is EntityLayoutViewModel.State.Content) {
                    // itemPosition is -1 when the block has no paged list. blockPosition comes
                    // from the view model's own lookup of the block.
                    uiState.copy(
                        update = EntityLayoutViewModel.PagedUpdate.BookmarkUpdate(
                            blockPosition = receiver.indexOfBlock(action.pagedBlock),
                            itemPosition = action.pagedBlock.pagedList?.indexOf(action.item) ?: -1,
                            bookmarked = action.bookmarked
                        )
                    )
                } else {
                    uiState
                }
            }
            is EntityLayoutViewModel.Action.ChangeDownload -> {
                if (uiState is EntityLayoutViewModel.State.Content) {
                    // Only the update changes here; the blocks themselves stay as they are.
                    uiState.copy(update = EntityLayoutViewModel.PagedUpdate.DownloadUpdate(action.downloadId, action.status))
                } else {
                    uiState
                }
            }
            is EntityLayoutViewModel.Action.RemovePagedBlock -> {
                if (uiState is EntityLayoutViewModel.State.Content) {
                    val pagedBlocks = uiState.pagedBlocks.toMutableList()
                    // After removal each later block shifts down by one. Removing position 1 from
                    // [A, B, C] leaves [A, C] with C now at 1, and BlockRemoval(1) records that
                    // position.
                    pagedBlocks.removeAt(action.position)
                    uiState.copy(
                        pagedBlocks = pagedBlocks,
                        update = EntityLayoutViewModel.PagedUpdate.BlockRemoval(action.position)
                    )
                } else {
                    uiState
                }
            }
        }
    }
}
