/*
 * Drives search-as-you-type: strings sent to queryPublisher are debounced and searched through
 * LegacySearchAllUseCase. The SearchResultTitle items of each result are posted to suggestions,
 * and uiState moves to Success. The pipeline emits off the main thread, so it uses postValue,
 * whereas requestNavigation sets navigationRequests directly and must run on the main thread. The
 * subscription starts at construction and is disposed in onCleared.
 */
package com.obnomex.shared.common.feature.search.viewmodel

import fr.m6.m6replay.analytics.feature.SearchTaggingPlan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.search.domain.LegacySearchAllUseCase
import event.Event as ViewModelAction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import state.ComponentUiState

class SearchViewModel @Inject constructor(
    private val searchTaggingPlan: SearchTaggingPlan,
    private val searchAllUseCase: LegacySearchAllUseCase,
) : ViewModel() {

    val uiState = MutableLiveData<ComponentUiState>(ComponentUiState.Loading)
    val errorMessages = MutableLiveData<ErrorMessage>()
    val suggestions = MutableLiveData<ViewModelAction<List<SearchSuggestion>>>(ViewModelAction(emptyList()))
    val navigationRequests = MutableLiveData<ViewModelAction<NavigationRequest>>()

    private val queryPublisher = PublishSubject.create<String>()
    private var query: String = ""
    private var lastQuery: String? = null

    /**
     * Each query is debounced for 500 ms, so a burst of keystrokes triggers one search.
     * switchMapMaybe drops an older search's result once a newer query arrives.
     */
    private val subscription = queryPublisher
        .subscribeOn(Schedulers.io())
        .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
        .switchMapMaybe { query ->
            searchAllUseCase(query).toMaybe().onErrorComplete()
        }
        .subscribe { results ->
            val resultItems = results.items ?: return@subscribe

            // A failed search completes empty through onErrorComplete, and a null items list
            // returns early above, so in both cases nothing is posted. distinct keeps first
            // occurrences, so titles A, B, A post as A, B.
            val titles = resultItems.filterIsInstance<SearchResultTitle>()
            suggestions.postValue(ViewModelAction(titles.distinct()))
            uiState.postValue(ComponentUiState.Success)
        }

    override fun onCleared() {
        subscription.dispose()
    }

    fun requestNavigation(action: Action) {
        navigationRequests.value =
            ViewModelAction(NavigationRequest.TargetRequest(deeplink = action.deeplink))
    }

    private companion object
}
