package qu

import communications.CommunicationsResourceProvider
import communicationsform.NotificationSwitchField
import form.Form
import form.dsl.FormBuilder
import javax.inject.Inject

/**
 * Builds the push notification management form: one step holding the push notification switch, as
 * the communications form has it.
 */
class PushNotificationManagementFormFactory @Inject constructor(
    private val communicationsResourceProvider: CommunicationsResourceProvider
) {
    fun build(): Form {
        val formBuilder = FormBuilder()
        formBuilder.step {
            addNotification(NotificationSwitchField(communicationsResourceProvider) {})
        }
        return formBuilder.build()
    }
}
