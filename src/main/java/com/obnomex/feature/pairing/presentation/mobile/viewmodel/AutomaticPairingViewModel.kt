package com.obnomex.feature.pairing.presentation.mobile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import pairing.PendingQrCodeScannedParamsStoreConsumer
import pairing.PendingQrCodeScannedParamsStoreSupplier
import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.feature.pairing.domain.mobile.provider.AutomaticPairingResourceProvider
import com.obnomex.feature.pairing.domain.mobile.usecase.LinkBoxUseCase
import com.obnomex.feature.pairing.presentation.mobile.provider.DefaultAutomaticPairingResourceProvider
import fr.m6.m6replay.user.UserManager2 as UserManager

import javax.inject.Inject

import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import pairing.PairingResult
import pairing.PendingPairingParams
import hu.welnovik.android.rtlmost.R

class AutomaticPairingViewModel @Inject constructor(
    private val linkBoxUseCase: LinkBoxUseCase,
    private val pendingQrCodeScannedParamsStoreSupplier: PendingQrCodeScannedParamsStoreSupplier,
    private val pendingQrCodeScannedParamsStoreConsumer: PendingQrCodeScannedParamsStoreConsumer,
    private val userManager: UserManager,
    private val resourceProvider: AutomaticPairingResourceProvider
) : ViewModel() {

    // The button label is read through the default provider's context.
    private fun buildResult(platformCode: String, deviceBrand: String): PairingResult {
        // This requires the bound AutomaticPairingResourceProvider to be a
        // DefaultAutomaticPairingResourceProvider; any other binding throws ClassCastException
        // here.
        val label = (resourceProvider as DefaultAutomaticPairingResourceProvider).context.getString(R.string.all_ok)
        // The action always targets account pairing with "main", whatever box was linked.
        val target = Target.App.AccountPairing("main")
        return PairingResult(platformCode, deviceBrand, Action(label, null, target, null))
    }

    val liveState: MutableLiveData<PairingResult> = MutableLiveData()

    private val disposables = CompositeDisposable()

    /**
     * This runs once per ViewModel instance, so the link is attempted once and is not repeated by
     * observers re-subscribing.
     */
    init {
        viewModelScope.launch {
            // Waits for the pending QR params: the home screen's link hands them on after this model is made.
            val params = pendingQrCodeScannedParamsStoreSupplier.pendingParams.filterNotNull().first()
            if (userManager.isConnected()) {
                // This is reached only for authenticated users; a failure here ends the coroutine
                // without posting a result. Only pairing params link a box; they are taken from the
                // store, so that a later link's code is not met by this one.
                val pairingParams = params as? PendingPairingParams ?: return@launch
                pendingQrCodeScannedParamsStoreConsumer.setPendingQrCodeScannedParams(null)
                val data = linkBoxUseCase(pairingParams)
                liveState.postValue(buildResult(data.platformCode, data.deviceBrand))
            }
            else {
                // Unauthenticated users do not link; the scanned params are handed back to the
                // consumer store instead.
                pendingQrCodeScannedParamsStoreConsumer.setPendingQrCodeScannedParams(params)
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
