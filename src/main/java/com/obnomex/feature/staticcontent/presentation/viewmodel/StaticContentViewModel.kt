/*
 * Loads a static content page on a background dispatcher and reports it through state, going from
 * Loading to either SuccessPage or ErrorPage.
 */
package com.obnomex.feature.staticcontent.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.staticcontent.domain.usecase.GetStaticContentUseCase
import com.obnomex.utils.coroutines.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewstate.ViewState

class StaticContentViewModel @Inject constructor(
    val getStaticContent: GetStaticContentUseCase,
    val dispatcher: DispatcherProvider
) : ViewModel() {
    val state = MutableLiveData<ViewState>(ViewState.Idle)

    fun loadPage(pageId: String) {
        // Set synchronously, so loadPage must be called on the main thread; the background results
        // below use postValue instead.
        state.value = ViewState.Loading
        viewModelScope.launch(dispatcher.default) {
            try {
                val result = getStaticContent(pageId)
                state.postValue(ViewState.SuccessPage(result))
            } catch (e: Exception) {
                // Any Exception, such as a missing page or an HTTP error, maps to ErrorPage with
                // the default message resource.
                state.postValue(
                    ViewState.ErrorPage(
                        e,
                        R.string.static_content_error_default
                    )
                )
            }
        }
    }
}
