/*
 * Holds the link-account screen's two use cases along with three containers: a CompositeDisposable
 * for subscriptions, a state LiveData and a navigation LiveData.
 */
package com.obnomex.feature.authentication.presentation.linkaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import com.obnomex.feature.authentication.domain.linkaccount.SubmitLinkAccountUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class LinkAccountViewModel @Inject constructor(
    val submitLinkAccountUseCase : SubmitLinkAccountUseCase,
    val getNextStepUseCase: GetAccountNextStepUseCase
) : ViewModel() {


    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    val state: MutableLiveData<Any> = MutableLiveData()

    val mutableNavigationEvent: MutableLiveData<Any> = MutableLiveData()
    /**
     * This is the same object as mutableNavigationEvent, typed as mutable rather than as a
     * read-only view, so a value set through either name reaches observers of both.
     */
    val navigationEvent: MutableLiveData<Any> = mutableNavigationEvent
}
