package com.obnomex.feature.devicesmanagementcenter.data.repository

import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.model.DeviceType
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be carried inside a Bundle to RevokeDeviceConfirmationFormRepository.
 */
@Parcelize
data class RevokeDeviceConfirmation(
    val deviceId: String,
    val deviceName: String,
    val originScreen: DeviceType,
    val originalTarget: Target?
) : Parcelable
