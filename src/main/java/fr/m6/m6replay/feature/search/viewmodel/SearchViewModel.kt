/*
 * Turns text typed into a search box into search results for one section, exposed as LiveData for
 * the screen. updateQuery stores the text and pushes it into querySubject. The chain held in
 * disposable drops repeated queries and answers queries under two characters with UiState.Loading.
 * Longer queries run searchAllUseCase and cancel any older search still running. Results arrive on
 * the main thread, where loading, searchResultState and the tagging calls are updated. init must
 * set sectionCode before any query of two or more characters arrives, and onCleared ends the
 * chain.
 */
package fr.m6.m6replay.feature.search.viewmodel

import io.reactivex.Observable
import app.tracking2.ContentActionListener as TaggingPlan
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.layout.model.Action
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.search.domain.SearchAllUseCase
import event.Event
import javax.inject.Inject
import app.search.UiState
import fr.m6.m6replay.analytics.feature.SearchTaggingPlan
import io.reactivex.subjects.PublishSubject

class SearchViewModel @Inject constructor(
    internal val taggingPlan: TaggingPlan,
    internal val searchTaggingPlan: SearchTaggingPlan,
    private val searchAllUseCase: SearchAllUseCase
) : ViewModel() {

    companion object {}

    lateinit var sectionCode: String

    val navigationRequests = MutableLiveData<Event<NavigationRequest>>()
    val loading = MutableLiveData<Boolean>()
    val searchResultState = MutableLiveData<UiState>(UiState.Loading)
    val querySubject = PublishSubject.create<String>()
    var query: String = ""
    /**
     * switchMap drops the previous inner search when a new query comes, so "ab" followed by "abc"
     * delivers only the "abc" results. The subscriber also receives the Loading emitted for short
     * queries, so for "a" it sets searchResultState to Loading and reports a page open too.
     */
    private val disposable = querySubject
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .distinctUntilChanged()
        .switchMap { query ->
            if (query.length < 2) {
                loading.setValue(false)
                // nothing to get
                Observable.just<UiState>(UiState.Loading)
            } else {
                // Start loading
                loading.setValue(true)
                searchTaggingPlan.reportSearch(this.query)
                searchAllUseCase
                    .searchContent(sectionCode, query)
                    .toObservable()
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                // Stop loading
                loading.setValue(false)

                searchResultState.setValue(it)
                searchTaggingPlan.reportSearchResultPageOpen()
            },
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION
        )

    fun init(sectionCode: String) {
        this.sectionCode = sectionCode
    }

    fun updateQuery(query: String) {
        this.query = query
        querySubject.onNext(query)
    }

    fun navigate(action: Action) {
        navigationRequests.setValue(Event(NavigationRequest.TargetRequest(action.target)))
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
