package fr.m6.m6replay.feature.search.usecase.layout

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.usecase.GetBlockItemsUseCase
import fr.m6.m6replay.feature.search.api.layout.LayoutSearchServer

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class SearchGetBlockItemsUseCase(private val server: LayoutSearchServer) : GetBlockItemsUseCase {
    /**
     * All page requests are subscribed at once, with no concurrency limit; if any request fails,
     * the whole Single fails with that error.
     */
    override fun execute(param: GetBlockItemsUseCase.Param): Single<ArrayList<Item?>> {
        val pages = computeListOfPagesToFetch(
            param.start,
            param.length,
            param.pageSize,
            1
        )

        // For each page, do a request to the server
        return Observable
            .fromIterable(pages)
            .concatMapEager({ pageInfo ->
                // Perform page request
                getPage(param.entityId, param.blockId, pageInfo.page, param.pageSize)
                    // Extract the part of the page we want to keep
                    .map {
                        // Every branch yields exactly toItemIndex - fromItemIndex entries, padding
                        // with null where the page came back short, so each slice keeps its
                        // requested length.
                        when {
                            pageInfo.fromItemIndex >= it.size ->
                                // Start index is further then the number of elements we got
                                // => fill with null up to pageInfo.toItemIndex
                                arrayOfNulls<Item>(pageInfo.toItemIndex - pageInfo.fromItemIndex).asList()

                            // Example: fromItemIndex 5, toItemIndex 10 and 7 items returned give
                            // items 5 and 6 followed by 3 nulls.
                            pageInfo.toItemIndex > it.size ->
                                // Start index is before then the last index of items we got, so
                                // take the elements and complete with null values up to pageInfo.toItemIndex
                                it.subList(pageInfo.fromItemIndex, it.size) +
                                        arrayOfNulls<Item>(pageInfo.toItemIndex - it.size)

                            else ->
                                // Both start & end index are inside the items index
                                // => just cut the list to fit end&start
                                it.subList(pageInfo.fromItemIndex, pageInfo.toItemIndex)
                        }
                    }
                    .toObservable()
            }, Integer.MAX_VALUE, Observable.bufferSize())
            .reduce(
                // Gives a correct size to our list
                ArrayList<Item?>(param.length),
                BiFunction { acc, list -> acc += list; acc }
            )
    }

    /**
     * Only the items of the hits are kept; the rest of the search result is dropped.
     */
    private fun getPage(entityId: String, blockId: String, page: Int, pageSize: Int): Single<List<Item>> =
        server.getSearchLayoutResult(entityId, blockId, page, pageSize)
            .map { result -> result.hits.map { it.item } }
}
