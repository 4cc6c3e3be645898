/*
 * Builds the confirmation form for revoking a device from its id and name, a DeviceType2 value and
 * an optional Target.
 */
package com.obnomex.feature.devicesmanagementcenter.data.factory

import com.obnomex.component.layout.model.Target
import devices.DeviceType2
import form.Form

/**
 * Implemented by RevokeDeviceConfirmationFormFactoryImpl.
 */
interface RevokeDeviceConfirmationFormFactory {
    fun createForm( deviceId: String, deviceName: String, form: DeviceType2, target: Target? ): Form
}
