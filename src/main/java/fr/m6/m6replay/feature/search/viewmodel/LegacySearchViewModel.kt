/*
 * Runs text searches against four indexes (programs, long clips, short clips and playlists) and
 * publishes merged results and a loading flag as LiveData. Terms pushed into queryRelay are
 * compared with the previous one and repeats are dropped. switchMap cancels any search still in
 * flight when a new term arrives. Terms under two characters reset the results to
 * EmptySearchResult without a request. The subscription is set up in init and disposed in
 * onCleared.
 */
package fr.m6.m6replay.feature.search.viewmodel

import fr.m6.m6replay.analytics.TaggingPlan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.search.api.SearchServer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import mapper.ItemMappers
import mapper.LongClipMappers
import mapper.ResultZippers
import mapper.ShortClipMappers
import prefix.ProgramPrefixBuilder
import prefix.VideoPrefixBuilder
import result.EmptySearchResult
import result.LegacySearchResult
import fr.m6.m6replay.analytics.feature.SearchTaggingPlan
import javax.inject.Inject

class LegacySearchViewModel @Inject internal constructor(
    private val taggingPlan: TaggingPlan,
    private val searchTaggingPlan: SearchTaggingPlan,
    private val server: SearchServer
) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val searchResults = MutableLiveData<LegacySearchResult>(EmptySearchResult)
    /**
     * Input for search terms; as a PublishSubject it does not replay, so only terms pushed after
     * init subscribes reach the pipeline.
     */
    val queryRelay: PublishSubject<String> = PublishSubject.create<String>()
    var query = ""
    private val searchDisposable: Disposable

    init {
        // Work may run off the main thread, which is why every LiveData update below uses
        // postValue rather than setValue.
        val searchTerms = queryRelay.subscribeOn(Schedulers.io())

        val searchHandler = { str: String ->
            // Queries shorter than two characters reset the results instead of searching
            if (str.length < 2) {
                loading.postValue(false)
                Observable.just<LegacySearchResult>(EmptySearchResult)
            } else {
                loading.postValue(true)

                searchTaggingPlan.reportSearch(query)

                // Single.zip waits for all four requests and fails if any one of them fails; the
                // sale and free flags differ per index.
                val responsesFlow = Single.zip(
                    server.searchItems(str, saleOnly = false, freeOnly = false, algoliaIndexNameKey = "algoliaProgramIndexName", prefixBuilder = ProgramPrefixBuilder())
                        .map(ItemMappers.programs),
                    server.searchItems(str, saleOnly = true, freeOnly = true, algoliaIndexNameKey = "algoliaVideoLongIndexName", prefixBuilder = VideoPrefixBuilder(server.config))
                        .map(LongClipMappers.longClips),
                    server.searchItems(str, saleOnly = true, freeOnly = true, algoliaIndexNameKey = "algoliaVideoShortIndexName", prefixBuilder = VideoPrefixBuilder(server.config))
                        .map(ShortClipMappers.shortClips),
                    server.searchItems(str, saleOnly = true, freeOnly = false, algoliaIndexNameKey = "algoliaVideoPlaylistIndexName", prefixBuilder = VideoPrefixBuilder(server.config))
                        .map(ItemMappers.playlists),
                    ResultZippers.searchResults
                )
                // On error the loading flag is cleared and this search yields nothing, which keeps
                // the outer stream alive so later terms still search.
                responsesFlow.toObservable()
                    .doOnError { loading.postValue(false) }
                    .onErrorResumeNext(Observable.empty())
            }
        }

        // Runs for real results and for the short-query reset alike, so in both cases loading
        // becomes false and a results display is reported.
        val resultHandler = { list: LegacySearchResult ->
            loading.postValue(false)
            searchResults.postValue(list)
            searchTaggingPlan.reportSearchResultsDisplayed()
            Unit
        }

        // Example: typing a, ab, ab sends a reset for a, one search for ab, and ignores the
        // repeated ab.
        searchDisposable = searchTerms.distinctUntilChanged().switchMap(searchHandler).subscribe(resultHandler)
    }

    /**
     * Frees the search view model
     */
    override fun onCleared() {
        searchDisposable.dispose()
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
