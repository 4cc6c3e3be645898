package communicationsform

import com.obnomex.feature.form.domain.model.item.field.profile.StorageInfo
import com.obnomex.feature.form.domain.model.item.field.profile.StorageType
import communications.CommunicationsResourceProvider
import form.dsl.CheckboxProfileFieldBuilder
import form.dsl.NotificationSwitchFieldBuilder
import form.dsl.SwitchProfileFieldBuilder
import newsletter.NewsletterResourceProvider

/**
 * The communications fields of the account forms: each sets the field's texts (and the newsletter
 * fields their storage in the account data) from the resource provider, then runs the caller's
 * block, which may override them.
 */
private fun NewsletterResourceProvider.storageInfo() = StorageInfo(
    valueStore = StorageType.DATA,
    valuePath = valuePath,
    updateDatePath = updateValuePath,
    createDatePath = createValuePath
)

/** The newsletter consent, as a switch. */
class NewsletterOptInSwitchField(
    private val newsletterResourceProvider: NewsletterResourceProvider,
    private val block: SwitchProfileFieldBuilder.() -> Unit
) : (SwitchProfileFieldBuilder) -> Unit {
    override fun invoke(builder: SwitchProfileFieldBuilder) {
        builder.title = newsletterResourceProvider.accountConsentTitle
        builder.extraTitle = newsletterResourceProvider.mainSubtitle
        builder.storageInfo = newsletterResourceProvider.storageInfo()
        builder.block()
    }
}

/** The newsletter choice of the registration form, as a check box under the deny text. */
class NewsletterOptOutCheckboxField(
    private val newsletterResourceProvider: NewsletterResourceProvider,
    private val block: CheckboxProfileFieldBuilder.() -> Unit
) : (CheckboxProfileFieldBuilder) -> Unit {
    override fun invoke(builder: CheckboxProfileFieldBuilder) {
        builder.title = newsletterResourceProvider.denyText
        builder.storageInfo = newsletterResourceProvider.storageInfo()
        builder.block()
    }
}

/** The push notifications switch. */
class NotificationSwitchField(
    private val communicationsResourceProvider: CommunicationsResourceProvider,
    private val block: NotificationSwitchFieldBuilder.() -> Unit
) : (NotificationSwitchFieldBuilder) -> Unit {
    override fun invoke(builder: NotificationSwitchFieldBuilder) {
        builder.title = communicationsResourceProvider.key
        builder.description = communicationsResourceProvider.value
        builder.block()
    }
}
