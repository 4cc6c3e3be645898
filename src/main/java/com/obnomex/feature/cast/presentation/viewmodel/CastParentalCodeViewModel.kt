package com.obnomex.feature.cast.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import javax.inject.Inject
import ke0.b_2
import oe0.f_2

class CastParentalCodeViewModel @Inject constructor(
    val checkParentalCodeUseCase: CheckParentalCodeUseCase,
) : ViewModel() {

    val resultLiveData: MutableLiveData<Any> = MutableLiveData()
    var disposable: f_2? = null

    /**
     * Hands the stored disposable to b_2::a on clearing. Nothing happens while it is null.
     */
    override fun onCleared() {
        disposable?.also(b_2::a)
    }
}
