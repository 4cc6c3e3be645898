/*
 * Loads a window of a block's items by splitting it into pages, fetching each page through
 * GetBlockUseCase and joining the results into one list. PageCalculator turns startIndex, count,
 * max and a page size of 10 into page descriptors. Each descriptor becomes one block request. The
 * fetched block is reduced to its items by BlockItemsGetter, and PageItemsSelector keeps only the
 * part of that page inside the window.
 */
package fr.m6.m6replay.feature.layout.usecase

import usecase.BlockUseCase
import com.obnomex.component.layout.model.Item
import app.content.BlockItemsGetter
import javax.inject.Inject
import pages.PageCalculator
import pagination.PaginationInfo
import io.reactivex.Observable
import io.reactivex.Single

class DefaultGetBlockItemsUseCase @Inject constructor(
    private val getBlockUseCase: GetBlockUseCase
) : BlockUseCase {

    override fun getBlockItems(
        sectionCode: String,
        entityType: String,
        entityId: String,
        blockId: String,
        startIndex: Int,
        count: Int,
        max: Int
    ): Single<List<Item>> {
        // concatMap subscribes to a page's request only after the previous one completes, so pages
        // are fetched one at a time and stay in order. Any failing page, such as one failing with
        // NoConnectivityException, fails the whole Single. The page index is shifted up by one
        // before it is sent.
        val pages = Observable.fromIterable(PageCalculator.computePages(startIndex, count, max, DEFAULT_PAGE_COUNT))
            .concatMap { pageInfo ->
                getBlockUseCase.transform(
                    GetBlockUseCase.Param(
                        sectionCode = sectionCode,
                        entityType = entityType,
                        entityId = entityId,
                        blockId = blockId,
                        paginationInfo = PaginationInfo(
                            pageInfo.page + 1,
                            pageInfo.pageCount
                        )
                    )
                ).map(BlockItemsGetter).map(PageItemsSelector(pageInfo)).toObservable()
            }
        // Each loaded page's items are appended, in page order, to the list collected so far.
        // The seed list starts empty with capacity count.
        return pages.reduceWith<List<Item>>({ ArrayList<Item>(count) }) { result, items ->
            (result as MutableList<Item>).addAll(items)
            result
        }
    }

    companion object {

        /**
         * This is the page size given to PageCalculator. Changing it changes how many requests a
         * window needs.
         */
        private const val DEFAULT_PAGE_COUNT = 10
    }
}
