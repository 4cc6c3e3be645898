/*
 * Turns each view-model effect into an Observable of state changes, and calls back into the
 * receiving EntityLayoutViewModel for use cases, current state and building changes. The layout,
 * block and selector branches emit a Loading or placeholder change first and then the fetched
 * result. Where they handle errors, the errors become an error change or the previous data instead
 * of ending the stream with an error. Branches that make requests register their subscription's
 * disposable on the receiver, so the receiver can cancel it later. Download and remove effects
 * work from the receiver's current layout or Content state and produce no change or one immediate
 * change.
 */
package fr.m6.m6replay.feature.layout.presentation

import app.auth3.AuthenticatedUserInfo
import fr.m6.m6replay.feature.layout.paging.defaultSelectorIndex
import fr.m6.m6replay.feature.layout.usecase.GetBlockUseCase
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import pagination.PaginationInfo
import paging.PagedListParams

class SideEffectsFunction(private val receiver: EntityLayoutViewModel) :
    (EntityLayoutViewModel.Effect) -> Observable<EntityLayoutViewModel.Change> {

    /**
     * The when is the return value and has no else branch, so every Effect subtype that can reach
     * here needs its own branch.
     */
    override fun invoke(action: EntityLayoutViewModel.Effect): Observable<EntityLayoutViewModel.Change> {
        return when (action) {
            is EntityLayoutViewModel.Effect.RefreshLayout -> {
                val layoutInfo = action.layoutInfo
                // doOnSuccess runs before flatMapObservable, so onLayoutLoaded sees the layout
                // before any change is built from it. onErrorReturn comes after startWithItem, so
                // an error from the use case or from createLayoutChanges becomes one error change
                // after Loading. doOnSubscribe is outermost, so the stored disposable covers the
                // whole chain.
                receiver.getLayoutUseCase.execute(
                    GetLayoutUseCase.GetLayoutParams(
                        layoutInfo.sectionCode,
                        layoutInfo.entityType,
                        layoutInfo.entityId,
                        layoutInfo.query
                    )
                )
                    .doOnSuccess { layout -> receiver.onLayoutLoaded(layout) }
                    .flatMapObservable { layout -> receiver.createLayoutChanges(layout, action) }
                    .startWithItem(EntityLayoutViewModel.Change.Loading(action.layoutInfo))
                    .onErrorReturn { error -> receiver.createLayoutError(action, error) }
                    // store the ongoing request
                    .doOnSubscribe { disposable -> receiver.setLayoutDisposable(disposable) }
            }
            is EntityLayoutViewModel.Effect.RefreshBlocks -> {
                val sectionCode = action.layoutInfo.sectionCode
                val entity = action.layout.entity
                val entityType = entity.type
                val entityId = entity.id
                // Builds one request per existing block, in the same order as pagedBlocks, and
                // each request restarts at the default pagination. The list index is the slot used
                // to store that request's disposable.
                val blockRequests = action.pagedBlocks.mapIndexed { index, pagedBlock ->
                    val getBlockUseCaseParams = GetBlockUseCase.GetBlockParams(
                        sectionCode,
                        entityType,
                        entityId,
                        receiver.getBlockId(pagedBlock),
                        PaginationInfo.DEFAULT
                    )
                    receiver.getBlockUseCase.execute(getBlockUseCaseParams)
                        .map { result ->
                            receiver.createPagedBlock(pagedBlock, result, sectionCode, entityType, entityId)
                        }
                        // keep the previous block when its refresh fails
                        .onErrorReturnItem(pagedBlock)
                        .doOnSubscribe { disposable -> receiver.setBlockDisposable(index, disposable) }
                }
                // concatEager subscribes to every request at once but emits results in list order.
                // If the third block answers first, its result waits until the first two are
                // emitted. Every request falls back to its old block on error, so the refreshed
                // list has as many entries as pagedBlocks, and an empty input gives an empty list.
                Single.concatEager(blockRequests)
                    .toList()
                    .map<EntityLayoutViewModel.Change> { pagedBlocks ->
                        EntityLayoutViewModel.Change.PagedBlocksRefreshed(action.layoutInfo, pagedBlocks)
                    }
                    .toObservable()
                    .startWithItem(EntityLayoutViewModel.Change.Loading(action.layoutInfo))
            }
            // A block selector was clicked
            is EntityLayoutViewModel.Effect.BlockSelectorClick -> {
                // This key is used to cancel the previous request, store the new disposable and
                // address every change this branch emits, so they all refer to the same slot.
                val pagedBlockSwitchKey = receiver.getPagedBlockSwitchKey(action.pagedBlock)
                // A block with no selector, or a selector with no blocks, leads to the else branch
                // and an empty stream.
                val selectedBlock =
                    action.pagedBlock.block.blockSelector?.blocks?.get(action.selectedBlockIndex)
                if (selectedBlock != null) {
                    val blockId = selectedBlock.blockId
                    // This return leaves invoke itself, so without a current layout nothing is
                    // cancelled, tagged or fetched.
                    val layout = receiver.getCurrentLayout() ?: return Observable.empty()
                    val entity = layout.entity
                    val entityType = entity.type
                    val entityId = entity.id
                    val sectionCode = action.layoutInfo.sectionCode
                    val pagination = PaginationInfo.DEFAULT
                    // Only when the user picks the block's default selector index is an extra
                    // change appended after the fetched result. Any other index adds nothing.
                    val selectedBlockChange: Observable<EntityLayoutViewModel.Change> =
                        if (action.selectedBlockIndex == action.pagedBlock.block.defaultSelectorIndex) {
                            Observable.just(
                                EntityLayoutViewModel.createSelectedBlockChange(
                                    action,
                                    receiver,
                                    sectionCode,
                                    entityType,
                                    entityId,
                                    pagedBlockSwitchKey,
                                    action.pagedBlock.block,
                                    action.selectedBlockIndex
                                )
                            )
                        } else {
                            Observable.empty()
                        }
                    // The old request for this slot is cancelled before the new one starts, so a
                    // slower response for the previous selection cannot replace the new selection.
                    receiver.cancelBlockRequest(pagedBlockSwitchKey)
                    // Tagging happens when the effect is handled, not when the stream is
                    // subscribed.
                    receiver.taggingPlan.reportBlockSelectorClick(layout, action.pagedBlock.block, selectedBlock)
                    val blockChanges = receiver.getBlockUseCase.execute(
                        GetBlockUseCase.GetBlockParams(sectionCode, entityType, entityId, blockId, pagination)
                    )
                        .map { result ->
                            receiver.createBlockSelectorChange(
                                action,
                                result,
                                sectionCode,
                                entityType,
                                entityId,
                                pagedBlockSwitchKey
                            )
                        }
                        .toObservable()
                    val selectedBlockIndex = action.selectedBlockIndex
                    // Sets the number of placeholder items: the selected block's pagination limit,
                    // else the current item count, else 1. For example, no limit and 8 current
                    // items gives 8 placeholders, and a limit of 0 gives 1.
                    val limit = (selectedBlock.contents?.pagination?.limit
                        ?: action.pagedBlock.items?.size
                        ?: 1).coerceAtLeast(1)
                    // The emitted order is the placeholder block carrying the new selected index,
                    // then the change built from the fetched block, then the default-index change
                    // if there is one.
                    blockChanges
                        .startWithItem(
                            EntityLayoutViewModel.Change.ChangePagedBlock(
                                action.pagedBlock.copy(
                                    items = receiver.emptyPagedListFactory.create(limit),
                                    selectedBlockIndex = selectedBlockIndex
                                ),
                                receiver.getPagedBlockSwitchKey(action.pagedBlock)
                            )
                        )
                        .concatWith(selectedBlockChange)
                        // store ongoing request
                        .doOnSubscribe { disposable -> receiver.setBlockDisposable(pagedBlockSwitchKey, disposable) }
                } else {
                    Observable.empty()
                }
            }
            is EntityLayoutViewModel.Effect.BookmarkClick -> {
                // Only an AuthenticatedUserInfo counts as signed in. Any other authentication info
                // makes the cast null, and the effect does nothing.
                val userInfo = receiver.authenticationStrategy.getAuthenticationInfo() as? AuthenticatedUserInfo
                // A mediaID that is not a whole number parses to null and skips the bookmark call.
                val mediaId = action.bookmarkItem.mediaID.toLongOrNull()
                // if user is authenticated and bookmark has a valid id
                if (userInfo != null && mediaId != null) {
                    // add or remove bookmark depending on the requested state
                    val completable = if (action.shouldBookmark) {
                        val item = action.item
                        // result unused
                        receiver.getLayoutInfo()
                        receiver.addBookmarkUseCase.create(userInfo, mediaId, item)
                    } else {
                        receiver.deleteBookmarkUseCase.execute(userInfo, mediaId)
                    }
                    // A completable emits no items, so success produces no change. Only a failure
                    // emits BookmarkError for this action.
                    completable.toObservable<EntityLayoutViewModel.Change>()
                        .onErrorReturn { EntityLayoutViewModel.Change.BookmarkError(action) }
                        .doOnSubscribe { disposable -> receiver.setBookmarkDisposable(disposable) }
                } else {
                    Observable.empty()
                }
            }
            is EntityLayoutViewModel.Effect.DownloadClick -> {
                // The enqueue happens at once while invoke runs, and the returned stream is always
                // empty, whether or not the download was queued.
                val layout = receiver.getCurrentLayout()
                val layoutInfo = receiver.getLayoutInfo()
                if (layout != null && layoutInfo != null) {
                    val target = action.target
                    receiver.downloadManager.enqueue(target.contentType, target.contentId, layoutInfo.sectionCode, false)
                }
                Observable.empty()
            }
            is EntityLayoutViewModel.Effect.RemoveItem -> {
                // retrieve the current entity view state
                val entity = receiver.getState() as? EntityLayoutViewModel.State.Content
                // Any state other than Content gives no change.
                if (entity == null) {
                    Observable.empty()
                } else {
                    val pagedBlockState = entity.pagedBlocks.getOrNull(action.pagedBlockSwitchKey)
                    if (pagedBlockState == null) {
                        Observable.empty()
                    } else {
                        // Uses the same fallback chain as the selector placeholder: pagination
                        // limit, else item count, else 1, with a minimum of 1.
                        val currentLimit = (pagedBlockState.block.content?.pagination?.limit
                            ?: pagedBlockState.items?.size
                            ?: 1).coerceAtLeast(1)

                        // retrieve the current items list
                        val listItems = pagedBlockState.items?.snapshot()?.filterNotNull() ?: emptyList()

                        // items left once the given ones are removed
                        val remainingItems = listItems - action.itemsToBeDeleted

                        // List minus removes every occurrence of each deleted item, and items that
                        // are not in the list change nothing. For example, a limit of 10, four
                        // listed items and three to delete, one of them absent, gives two
                        // remaining, two removed and a new limit of 8.
                        val newLimit = currentLimit - (listItems.size - remainingItems.size)
                        // A limit of 2 with both items deleted gives 0, so the block is replaced
                        // by a PagedUpdate instead of a shrunken list.
                        if (newLimit < 1) {
                            // nothing is left in the block
                            Observable.just(EntityLayoutViewModel.Change.PagedUpdate(action.pagedBlockSwitchKey))
                        } else {
                            val currentBlock = pagedBlockState.block
                            val currentContent = currentBlock.content
                            // The block's own content drops the same items and takes the reduced
                            // limit, so the block agrees with the new paged list.
                            val content = if (currentContent != null) {
                                val pagination = currentContent.pagination
                                currentContent.copy(
                                    items = currentContent.items - action.itemsToBeDeleted,
                                    pagination = pagination.copy(limit = newLimit)
                                )
                            } else {
                                null
                            }
                            val block = currentBlock.copy(content = content)
                            val pagedBlockSwitchKey = action.pagedBlockSwitchKey
                            val pagedListFactory = receiver.pagedListFactory
                            val sectionCode = entity.layoutInfo.sectionCode
                            val layoutEntity = entity.layout.entity
                            val entityType = layoutEntity.type
                            val entityId = layoutEntity.id
                            val blockContent = block.content
                            // With content present, the new list is seeded with the remaining
                            // items and continues from the stored next page with the reduced
                            // limit. Without content, it is built from identifiers only.
                            val changeParams = if (blockContent != null) {
                                val pagination = blockContent.pagination
                                PagedListParams(
                                    sectionCode,
                                    entityType,
                                    entityId,
                                    block.id,
                                    remainingItems,
                                    pagination.nextPage,
                                    pagination.limit
                                )
                            } else {
                                PagedListParams(sectionCode, entityType, entityId, block.id)
                            }
                            // new paged list
                            val pagedList = pagedBlockState.copy(
                                block = block,
                                items = pagedListFactory.create(changeParams)
                            )
                            // Replaces the block at the same switch key with the rebuilt block and
                            // its new paged list.
                            Observable.just(
                                EntityLayoutViewModel.Change.ChangePagedBlock(pagedList, pagedBlockSwitchKey)
                            )
                        }
                    }
                }
            }
        }
    }
}
