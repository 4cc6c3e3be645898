/*
 * Supplies newsletter texts and value paths by reading Android string resources through the
 * injected Context. The title, subtitle and deny text each format their template with the app
 * display name as the only argument, while the other properties return plain strings. Every
 * property is a getter with no cached value, so each access looks the resource up again and
 * follows the Context's current configuration.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.presentation

import android.content.Context
import newsletter.NewsletterResourceProvider
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class DefaultNewsletterResourceProvider @Inject constructor(private val context: Context) :
    NewsletterResourceProvider {

    override val accountConsentTitle: String
        get() = context.getString(
            R.string.form_accountConsentNewsletter_title,
            context.getString(R.string.all_appDisplayName)
        )

    override val mainSubtitle: String
        get() = context.getString(
            R.string.consent_newsletterMain_subtitle,
            context.getString(R.string.all_appDisplayName)
        )

    override val denyText: String
        get() = context.getString(
            R.string.form_denyNewsletterMain_text,
            context.getString(R.string.all_appDisplayName)
        )

    override val editErrorMessage: String
        get() = context.getString(R.string.form_newsletterEditError_message)

    override val valuePath: String
        get() = context.getString(R.string.newsletter_value_path)

    override val createValuePath: String
        get() = context.getString(R.string.newsletter_create_value_path)

    override val updateValuePath: String
        get() = context.getString(R.string.newsletter_update_value_path)
}
