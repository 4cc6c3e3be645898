/*
 * Loads the parental control content rating once, at construction, and publishes the outcome as a
 * ParentalControlState, starting from Loading. A success becomes Loaded. A failure becomes either
 * ConfigurationNotFound, carrying the resource provider's info message, or a plain Error. The
 * subscription ends in onCleared.
 */
package com.obnomex.feature.parentalcontrol.presentation

import parentalcontrol.ParentalControlResourceProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.parentalcontrol.domain.usecase.GetParentalControlContentRatingUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ParentalControlViewModel @Inject constructor(
    getParentalControlContentRatingUseCase: GetParentalControlContentRatingUseCase,
    private val resourceProvider: ParentalControlResourceProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val state = MutableLiveData<ParentalControlState>(ParentalControlState.Loading)

    init {
        disposables.add(
            getParentalControlContentRatingUseCase.getContentRating().observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        state.value = ParentalControlState.Loaded(it)
                    },
                    {
                        // Only errors for which isError matches the parsing reason count as
                        // missing configuration; all others become Error.
                        state.value = when (it.isError(ParentalControlConst.ERROR_PARSING_REASON)) {
                            true -> ParentalControlState.ConfigurationNotFound(resourceProvider.getConfigurationInfoMessage(), it)
                            else -> ParentalControlState.Error(it)
                        }
                    },
                    disposables
                )
        )
    }

    override fun onCleared() = disposables.dispose()
}
