/*
 * Supplies the premium confirmation screen's texts, flag and error messages from Android
 * resources. Every property is a getter, so each access reads the resources again through the
 * current context. Two messages insert the app display name as a format argument. Billing error
 * codes are mapped to text by InAppBillingResponseCodeHandler.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import android.content.Context
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.inappbilling.InAppBillingResponseCodeHandler

class AndroidPremiumConfirmationResourceManager(private val context: Context) : PremiumConfirmationResourceManager {

    override val headerTitle: String
        get() = context.getString(R.string.premium_subscriptionWelcome_title)

    override val loggedOutLoginButtonText: String
        get() = context.getString(R.string.premium_subscriptionWelcomeLogoutLogin_action)

    override val loggedOutRegisterButtonText: String
        get() = context.getString(R.string.premium_subscriptionWelcomeLogoutRegister_action)

    override val loggedInGenericButtonText: String
        get() = context.getString(R.string.premium_confirmation_action)

    /**
     * The nested getString resolves all_appDisplayName first, then passes it as the single format
     * argument.
     */
    override val loggedOutMessage: String
        get() = context.getString(R.string.premium_confirmationLogin_message, context.getString(R.string.all_appDisplayName))

    override val loggedInAllContentMessage: String
        get() = context.getString(R.string.premium_confirmationDescriptionAllContent_text, context.getString(R.string.all_appDisplayName))

    override val loggedInSingleContentMessage: String
        get() = context.getString(R.string.premium_confirmationDescriptionPackContent_text)

    override val footerText: String
        get() = context.getString(R.string.premium_confirmationProfileEdit_message)

    /**
     * Read from a boolean resource, so its value can differ by resource qualifier.
     */
    override val isZEnabled: Boolean
        get() = context.resources.getBoolean(R.bool.z_enabled)

    /**
     * Uses the context held by this instance, so the message text is in that context's locale.
     */
    override fun getInAppErrorMessage(responseCode: Int): String = InAppBillingResponseCodeHandler.getMessageFromCode(context, responseCode)

    override val expiredErrorMessage: String get() = context.getString(R.string.premium_checkReceiptInactiveError_message)

    override val orphanRetrieveErrorMessage: String get() = context.getString(R.string.premium_subscriptionMaxAttemptsReachedHelp_message_android)

    override val genericErrorMessage: String get() = context.getString(R.string.inAppBilling_responseGeneric_error_android)
}
