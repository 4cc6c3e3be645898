package com.obnomex.feature.devicesmanagementcenter.data.factory

import com.obnomex.component.layout.model.Target
import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.SubmissionAction
import devices.DeviceType2
import form.Form
import form.Orientation
import form.dsl.FormBuilder
import javax.inject.Inject
import com.obnomex.feature.devicesmanagementcenter.data.factory.RevokeDeviceConfirmationFormFactory
import revokedevice.RevokeDeviceConfirmationResourceProvider
import devices.DevicesManagementCenterTaggingPlan

class RevokeDeviceConfirmationFormFactoryImpl @Inject constructor(
    private val resourceProvider: RevokeDeviceConfirmationResourceProvider,
    private val taggingPlan: DevicesManagementCenterTaggingPlan
) : RevokeDeviceConfirmationFormFactory {

    /**
     * Builds a single-step confirmation form: the title, two text blocks, then the confirm and
     * cancel buttons side by side.
     */
    override fun createForm(
        deviceId: String,
        deviceName: String,
        form: DeviceType2,
        target: Target?
    ): Form {
        return FormBuilder().apply {
            step {
                setTitle(resourceProvider.title)
                addTextBlock {
                    setTitle(resourceProvider.subtitle)
                }
                addTextBlock {
                    setTitle(resourceProvider.description)
                }
                addGroup {
                    setOrientation(Orientation.HORIZONTAL)
                    addButton {
                        setLabel(resourceProvider.confirmLabel())
                        // After a successful revoke, the form navigates to target when one is
                        // given, and otherwise quits. The messages are built now, so deviceName is
                        // fixed when the form is created.
                        action = SubmissionAction.RevokeDevice(
                            nextAction = if (target != null) NavigationAction.NavigateToTarget(target) else NavigationAction.Quit,
                            successMessage = resourceProvider.successMessage(deviceName),
                            errorMessage = resourceProvider.errorMessage(deviceName),
                            deviceId
                        )
                        // The form parameter only feeds tagging and does not change the layout.
                        onClick = { taggingPlan.reportRevokeDeviceConfirmClick(form = form) }
                    }
                    addButton {
                        setLabel(resourceProvider.cancelLabel())
                        setStyle(FormButtonStyle.SECONDARY)
                        // Cancel quits the form without revoking the device.
                        action = NavigationAction.Quit
                        onClick = { taggingPlan.reportRevokeDeviceCancelClick(form = form) }
                    }
                }
            }
        }.build()
    }
}
