package fr.m6.m6replay.feature.search.viewmodel

import a60.m_2
import analytics.TaggingPlan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.layout.model.Action
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.search.domain.SearchAllUseCase
import d60.b_2
import event.Event
import javax.inject.Inject
import app.search.UiState
import tagging.SearchTaggingPlan
import w60.a_2
import x60.c_2

class SearchViewModel @Inject constructor(
    private val taggingPlan: TaggingPlan,
    private val searchTaggingPlan: SearchTaggingPlan,
    private val searchAllUseCase: SearchAllUseCase
) : ViewModel() {

    companion object

    /**
     * Must be assigned before the first query of two or more characters reaches querySubject,
     * because the search lambda reads it and an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sectionCode: String

    val navigationRequests = MutableLiveData<Event<NavigationRequest>>()
    val loading = MutableLiveData<Boolean>()
    val searchResultState = MutableLiveData<UiState>(UiState.Loading)
    val querySubject = c_2<String>()
    var query: String = ""
    private val disposable = querySubject
        .F(a_2.c)
        .i()
        .G { query ->
            if (query.length < 2) {
                // Queries shorter than two characters, the empty string included, never reach the
                // search use case, and loading is switched off.
                loading.k(false)
                // nothing to get
                m_2.t<UiState>(UiState.Loading)
            } else {
                // Start loading
                loading.k(true)
                searchTaggingPlan.reportSearch(this.query)
                searchAllUseCase
                    .searchContent(sectionCode, query)
                    .F()
            }
        }.D(
            {
                // Stop loading
                loading.k(false)

                searchResultState.k(it)
                searchTaggingPlan.reportSearchResults()
            },
            e60.a_2.e,
            e60.a_2.c
        )

    fun navigate(action: Action) {
        navigationRequests.k(Event(NavigationRequest.TargetRequest(action.target)))
    }

    /**
     * Disposing here ends the query subscription, so no result reaches the LiveData fields after
     * the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        b_2.a(disposable)
    }
}
