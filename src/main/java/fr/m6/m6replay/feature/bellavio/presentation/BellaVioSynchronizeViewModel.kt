package fr.m6.m6replay.feature.bellavio.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import d60.b_2
import fr.m6.m6replay.feature.bellavio.domain.usecase.AutoPairUserUseCase
import h60.f_2
import javax.inject.Inject

class BellaVioSynchronizeViewModel @Inject constructor(private val useCase: AutoPairUserUseCase) : ViewModel() {

    /**
     * Holds the current subscription so onCleared can dispose it. Null means there is nothing to
     * dispose.
     */
    var disposable: f_2? = null
    val synchronizedState: MutableLiveData<Boolean> = MutableLiveData()


    override fun onCleared() {
        // Dispose the pending subscription, if any.
        disposable?.let { b_2.a(it) }
    }

}
