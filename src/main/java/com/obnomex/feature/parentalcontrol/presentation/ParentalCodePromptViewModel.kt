/*
 * Turns each code the user submits into a ParentalCodeState for the screen. submitCode pushes the
 * code into a subject, and the pipeline built on it checks the code through the use case. The
 * pipeline then maps the result to a state and exposes it as LiveData whose subscriptions live in
 * disposables until onCleared.
 */
package com.obnomex.feature.parentalcontrol.presentation

import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import androidx.lifecycle.ViewModel
import com.obnomex.feature.parentalcontrol.domain.usecase.CheckParentalCodeUseCase
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import livedata.toLiveData

class ParentalCodePromptViewModel @Inject constructor(
    checkParentalCodeUseCase: CheckParentalCodeUseCase,
    parentalControlConfiguration: DefaultParentalControlConfiguration
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val codeLength: Int = parentalControlConfiguration.codeLength
    private val nonDigitPattern = Regex("[^0-9]")

    private val inputSubject = PublishSubject.create<String>()
    val state = inputSubject.z {
        checkParentalCodeUseCase.checkParentalCode(it)
    }
        .u {
            // Every CheckParentalCodeResult maps to one state, so the when needs no else branch;
            // adding a result value means adding a case here.
            when (it) {
                CheckParentalCodeResult.SUCCESS -> ParentalCodeState.ValidationSuccess
                CheckParentalCodeResult.WRONG_PARENTAL_CODE -> ParentalCodeState.ValidationError
                CheckParentalCodeResult.FAILURE -> ParentalCodeState.GenericError
            }
        }
        .distinctUntilChanged()
        .toLiveData(disposables, true)

    /** Checks the code the user entered; its result comes back through state. */
    fun submitCode(code: String) {
        inputSubject.onNext(code)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
