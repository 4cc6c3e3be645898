package app.block2

import a60.v_2
import androidx.paging.PositionalDataSource
import b60.b_2
import b60.c_2
import com.obnomex.component.layout.model.Item
import usecase.BlockUseCase

internal class BlockDataSource(
    private val blockPagingData: BlockPagingData,
    private val getBlockItemsUseCase: BlockUseCase
) : PositionalDataSource<Item>() {

    private val disposables = b_2()

    /**
     * Ignores params and always reports the preloaded items at position 0, with initialSize as the
     * total count used for placeholders.
     */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Item>) {
        callback.onResult(
            blockPagingData.initialItems,
            0,
            blockPagingData.initialSize
        )
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Item>) {
        // Later ranges are fetched by absolute start and load size, with initialPosition passed
        // along as well.
        getBlockItemsUseCase.execute(
            blockPagingData.sectionCode,
            blockPagingData.entityType,
            blockPagingData.entityId,
            blockPagingData.blockId,
            params.startPosition,
            params.loadSize,
            blockPagingData.initialPosition
        ).b(object : v_2<List<Item>> {
            private lateinit var disposable: c_2
            // The disposable is kept so it can be removed from disposables once the request
            // settles.
            override fun c(d: c_2) {
                disposable = d
                disposables.c(disposable)
            }

            override fun onSuccess(t: List<Item>) {
                disposables.a(disposable)
                callback.onResult(t)
            }

            // On failure the subscription is released and the callback receives no result for this
            // range.
            override fun a(e: Throwable) {
                disposables.a(disposable)
            }
        })
    }
}
