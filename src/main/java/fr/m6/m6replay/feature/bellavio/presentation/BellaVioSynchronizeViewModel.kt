/*
 * Holds an AutoPairUserUseCase, a nullable slot for an Rx subscription and a LiveData of
 * synchronisation state. onCleared releases whatever subscription the slot holds.
 */
package fr.m6.m6replay.feature.bellavio.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.bellavio.domain.usecase.AutoPairUserUseCase
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class BellaVioSynchronizeViewModel @Inject constructor(val autoPairUserUseCase: AutoPairUserUseCase) : ViewModel() {

    /**
     * Null until a subscription is assigned, and onCleared skips disposal while it is null.
     */
    var disposable: Disposable? = null
    val synchronizedState: MutableLiveData<Boolean> = MutableLiveData()


    override fun onCleared() {
        // Dispose the pending subscription, if any.
        disposable?.let { it.dispose() }
    }

}
