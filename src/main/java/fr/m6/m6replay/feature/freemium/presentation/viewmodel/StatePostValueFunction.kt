/*
 * Posts each received state to the given LiveData with postValue, so it may run off the main
 * thread.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import androidx.lifecycle.MutableLiveData

class StatePostValueFunction(
    private val data: MutableLiveData<PremiumPackInformationViewModel.State>
) : (PremiumPackInformationViewModel.State) -> Unit {
    override fun invoke(state: PremiumPackInformationViewModel.State) {
        data.postValue(state)
    }
}
