package com.obnomex.feature.cast.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import javax.inject.Inject
import io.reactivex.disposables.Disposable

class CastParentalCodeViewModel @Inject constructor(
    val checkParentalCodeUseCase: CheckParentalCodeUseCase,
) : ViewModel() {

    val resultLiveData: MutableLiveData<Any> = MutableLiveData()
    var disposable: Disposable? = null

    /**
     * Disposes the stored disposable on clearing. Nothing happens while it is null.
     */
    override fun onCleared() {
        disposable?.dispose()
    }
}
