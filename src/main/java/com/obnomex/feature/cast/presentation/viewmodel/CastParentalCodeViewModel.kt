package com.obnomex.feature.cast.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.cast.ui2.ParentalCodeErrorHandler

class CastParentalCodeViewModel @Inject constructor(
    val checkParentalCodeUseCase: CheckParentalCodeUseCase,
) : ViewModel() {

    val resultLiveData: MutableLiveData<Any> = MutableLiveData()
    var disposable: Disposable? = null

    /**
     * Checks the code; resultLiveData gets a successful Result, or the failure's exception.
     */
    fun checkParentalCode(code: String) {
        disposable?.dispose()
        disposable = checkParentalCodeUseCase.checkCode(CheckParentalCodeUseCase.Param(code))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resultLiveData.postValue(Result.success(Unit)) }, ParentalCodeErrorHandler(this))
    }

    /**
     * Disposes the stored disposable on clearing. Nothing happens while it is null.
     */
    override fun onCleared() {
        disposable?.dispose()
    }
}
