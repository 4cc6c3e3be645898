/*
 * Serves a paged list of items: the first page comes straight from the preloaded items in
 * BlockPagingData, and each later range is fetched through BlockUseCase using the block's
 * identifiers plus the requested start and size. Each pending fetch's subscription is held in a
 * shared CompositeDisposable.
 */
package app.block2

import io.reactivex.SingleObserver
import androidx.paging.PositionalDataSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.obnomex.component.layout.model.Item
import usecase.BlockUseCase

internal class BlockDataSource(
    private val blockPagingData: BlockPagingData,
    private val getBlockItemsUseCase: BlockUseCase
) : PositionalDataSource<Item>() {

    private val disposables = CompositeDisposable()

    /**
     * Ignores params and reports the preloaded items at position 0, with initialSize given as the
     * total count for placeholders.
     */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Item>) {
        callback.onResult(
            blockPagingData.initialItems,
            0,
            blockPagingData.initialSize
        )
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Item>) {
        getBlockItemsUseCase.getBlockItems(
            blockPagingData.sectionCode,
            blockPagingData.entityType,
            blockPagingData.entityId,
            blockPagingData.blockId,
            params.startPosition,
            params.loadSize,
            blockPagingData.initialPosition
        ).subscribe(object : SingleObserver<List<Item>> {
            // Kept so that either outcome removes exactly this subscription from disposables.
            private lateinit var disposable: Disposable
            override fun onSubscribe(d: Disposable) {
                disposable = d
                disposables.add(disposable)
            }

            override fun onSuccess(t: List<Item>) {
                disposables.remove(disposable)
                callback.onResult(t)
            }

            override fun onError(e: Throwable) {
                disposables.remove(disposable)
            }
        })
    }
}
