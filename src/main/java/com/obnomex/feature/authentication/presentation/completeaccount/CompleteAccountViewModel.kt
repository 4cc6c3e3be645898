/*
 * Holds the complete-account screen's navigation as a String LiveData, exposed read-only so only
 * the ViewModel can set it. Rx subscriptions gathered in disposables are disposed when the
 * ViewModel is cleared.
 */
package com.obnomex.feature.authentication.presentation.completeaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class CompleteAccountViewModel @Inject constructor(
    private val getNextStepUseCase: GetAccountNextStepUseCase,
) : ViewModel() {

    private val _navigation = MutableLiveData<String>()
    val navigation: LiveData<String> = _navigation

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }
}
