/*
 * Builds the revoke-confirmation form from a RevokeDeviceConfirmation stored under the ARGS_PARAMS
 * key of a Bundle, passing its four fields to the form factory.
 */
package com.obnomex.feature.devicesmanagementcenter.data.repository

import android.os.Bundle
import com.obnomex.feature.devicesmanagementcenter.data.factory.RevokeDeviceConfirmationFormFactory
import form.Form
import app.consent2.FormRepository
import io.reactivex.Single
import javax.inject.Inject

class RevokeDeviceConfirmationFormRepository @Inject constructor(
    val formFactory: RevokeDeviceConfirmationFormFactory
) : FormRepository {

    companion object {
        private const val ARGS_PARAMS = "ARGS_PARAMS"
    }

    /**
     * Params that are null, not a Bundle, or lack the parcelable give an IllegalArgumentException
     * error. fromCallable delays createForm until subscription, so any exception it throws also
     * arrives as an error.
     */
    override fun getForm(params: Any?): Single<Form> =
        (params as? Bundle)
            ?.getParcelable<RevokeDeviceConfirmation>(ARGS_PARAMS)
            ?.let {
                Single.fromCallable { formFactory.createForm(it.deviceId, it.deviceName, it.originScreen, it.originalTarget) }
            } ?: Single.error(IllegalArgumentException("revoke params are mandatory"))
}
