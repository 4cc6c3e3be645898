/*
 * Parcelable carrier for the revoke-confirmation inputs, read back from a Bundle by
 * RevokeDeviceConfirmationFormRepository to build its form.
 */
package com.obnomex.feature.devicesmanagementcenter.data.repository

import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import devices.DeviceType2
import kotlinx.parcelize.Parcelize

@Parcelize
data class RevokeDeviceConfirmation(
    val deviceId: String,
    val deviceName: String,
    val originScreen: DeviceType2,
    val originalTarget: Target?
) : Parcelable
