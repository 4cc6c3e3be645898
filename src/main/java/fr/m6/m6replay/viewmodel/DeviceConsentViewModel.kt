/*
 * ViewModel that reads and updates the device's consent. It identifies the user by the app's
 * device UUID and returns Rx streams that emit on the Android main thread.
 */
package fr.m6.m6replay.viewmodel

import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.authentication.DeviceAuthenticatedUserInfo
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GetDeviceConsentUseCase
import fr.m6.m6replay.feature.gdpr.usecase.UpdateDeviceConsentUseCase
import fr.m6.m6replay.manager.AppManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class DeviceConsentViewModel(
    appManager: AppManager,
    val getDeviceConsentUseCase: GetDeviceConsentUseCase,
    val updateDeviceConsentUseCase: UpdateDeviceConsentUseCase
) : ViewModel() {

    /**
     * Built once, at construction, from appManager.mUUID, so reads and updates use the same
     * identity.
     */
    val deviceAuthenticatedUserInfo: DeviceAuthenticatedUserInfo =
        DeviceAuthenticatedUserInfo(appManager.mUUID)

    /**
     * observeOn only moves emissions to the main thread. Upstream work runs wherever the use case
     * schedules it.
     */
    fun getConsentInfo(): Single<DeviceConsent> =
        getDeviceConsentUseCase.execute(deviceAuthenticatedUserInfo)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Calls the update use case's server property directly, not through an execute method.
     */
    fun updateConsent(purposesList: List<ConsentDetails>): Completable =
        updateDeviceConsentUseCase.server
            .updateDeviceConsentInfo(deviceAuthenticatedUserInfo, purposesList)
            .observeOn(AndroidSchedulers.mainThread())
}
