/*
 * Reports an error to the parental code view model as a failed Result, posted so any thread may
 * call it.
 */
package app.cast.ui2

import com.obnomex.feature.cast.presentation.viewmodel.CastParentalCodeViewModel

class ParentalCodeErrorHandler(private val viewModel: CastParentalCodeViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.resultLiveData.postValue(Result.failure<Unit>(error))
    }
}
