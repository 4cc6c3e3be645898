/*
 * Builds the confirmation form shown before a device is revoked.
 * RevokeDeviceConfirmationResourceProvider supplies its texts, and
 * DevicesManagementCenterTaggingPlan records each button press. createForm returns a single-step
 * Form whose confirm button carries a RevokeDevice submission for the given device. The cancel
 * button only quits.
 */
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
     * The form parameter is a DeviceType2. It serves only as the tag sent with each click, not as
     * the Form that is built.
     */
    override fun createForm(
        deviceId: String,
        deviceName: String,
        form: DeviceType2,
        target: Target?
    ): Form {
        // All texts are read from the provider now, while the form is being built, not when it is
        // shown.
        return FormBuilder().apply {
            step {
                title = resourceProvider.title
                addTextBlock {
                    title = resourceProvider.subtitle
                }
                addTextBlock {
                    title = resourceProvider.description
                }
                // A horizontal group places the confirm and cancel buttons side by side.
                addGroup {
                    orientation = Orientation.HORIZONTAL
                    addButton {
                        title = resourceProvider.confirmLabel()
                        // After a successful revoke, the form navigates to target when one is
                        // given, and otherwise quits. The messages are built now, so deviceName is
                        // fixed when the form is created: the success message as the action's
                        // label, the error message as its message.
                        action = SubmissionAction.RevokeDevice(
                            navigation = if (target != null) NavigationAction.NavigateToTarget(target) else NavigationAction.Quit,
                            label = resourceProvider.successMessage(deviceName),
                            message = resourceProvider.errorMessage(deviceName),
                            deviceId = deviceId
                        )
                        // The click is reported through the tagging plan, separate from the revoke
                        // action itself.
                        onClick = { taggingPlan.reportRevokeDeviceConfirmClick(form = form) }
                    }
                    addButton {
                        title = resourceProvider.cancelLabel()
                        style = FormButtonStyle.SECONDARY
                        // Cancel leaves without any submission, so no revoke request is sent on
                        // this path.
                        action = NavigationAction.Quit
                        onClick = { taggingPlan.reportRevokeDeviceCancelClick(form = form) }
                    }
                }
            }
        }.build()
    }
}
