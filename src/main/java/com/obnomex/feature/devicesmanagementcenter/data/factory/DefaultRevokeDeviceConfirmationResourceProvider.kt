/*
 * Supplies the texts of the revoke-device confirmation from Android string resources, read through
 * the injected Context. Each member resolves its resource on every access and keeps nothing, so
 * the text follows the Context's current configuration.
 */
package com.obnomex.feature.devicesmanagementcenter.data.factory

import android.content.Context
import app.strings2.AppStringResources
import revokedevice.RevokeDeviceConfirmationResourceProvider
import javax.inject.Inject

class DefaultRevokeDeviceConfirmationResourceProvider @Inject constructor(
    private val context: Context
) : RevokeDeviceConfirmationResourceProvider {

    override val title: String
        get() = context.getString(AppStringResources.devicesManagementCenter_revokeDeviceConfirmation_title)

    override val subtitle: String
        get() = context.getString(AppStringResources.devicesManagementCenter_revokeDeviceConfirmation_subtitle)

    /**
     * The description template takes the app's display name, itself a resource, as its format
     * argument.
     */
    override val description: String
        get() = context.getString(AppStringResources.devicesManagementCenter_revokeDeviceConfirmation_description, context.getString(AppStringResources.all_appDisplayName))

    override fun cancelLabel(): String = context.getString(AppStringResources.all_cancel)

    override fun confirmLabel(): String = context.getString(AppStringResources.devicesManagementCenter_revokeDeviceConfirmationButton_action)

    /**
     * The success and error messages take the device name as their format argument, so one
     * template fits every device.
     */
    override fun successMessage(deviceName: String): String = context.getString(AppStringResources.devicesManagementCenter_revokeDeviceSuccess_message, deviceName)

    override fun errorMessage(deviceName: String): String = context.getString(AppStringResources.devicesManagementCenter_revokeDeviceError_message, deviceName)
}
