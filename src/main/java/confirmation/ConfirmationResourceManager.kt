/*
 * Reads each text of the premium confirmation screen from string resources through the injected
 * context, with one getter per text, and resolves it on every call. Several getters share one
 * resource, so changing that string changes every text that uses it.
 */
package confirmation

import android.content.Context
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

/** The texts of the premium confirmation screen, from the app's string resources. */
class ConfirmationResourceManager @Inject constructor(private val context: Context) {
    /**
     * An expired receipt uses the inactive-receipt message as its title.
     */
    fun getExpiredTitle(): String = context.getString(R.string.premium_checkReceiptInactiveError_message)
    /**
     * Same resource as getDefaultButtonText.
     */
    fun getRetryMessage(): String = context.getString(R.string.premium_confirmation_action)
    fun getErrorTitle(): String = context.getString(R.string.premium_checkReceiptError_message)
    fun getErrorMessage(): String = context.getString(R.string.premium_checkReceiptBackendError_message)
    /**
     * Same string as getErrorTitle.
     */
    fun getUnrecoverableTitle(): String = context.getString(R.string.premium_checkReceiptError_message)
    fun getContentLoggedMessage(): String = context.getString(R.string.premium_confirmationAlreadyHaveAccount_message)
    fun getRegisterFallbackText(): String = context.getString(R.string.premium_confirmationRegister_action)
    /**
     * Same string as getContentLoggedMessage.
     */
    fun getLoginDescription(): String = context.getString(R.string.premium_confirmationAlreadyHaveAccount_message)
    fun getLoginText(): String = context.getString(R.string.premium_confirmationLogin_action)
    fun getConfirmPasswordTitle(): String = context.getString(R.string.premium_confirmationPassword_message)
    fun getLoginPromptText(): String = context.getString(R.string.premium_confirmationPassword_action)
    fun getRegisterDescription(): String = context.getString(R.string.premium_confirmationPasswordChangeAccount_text)
    /**
     * A null email becomes the empty string before formatting, so the placeholder never shows
     * "null".
     */
    fun formatEmailDescription(email: String?): String = context.getString(R.string.premium_confirmationDescriptionConflict_text, email.orEmpty())
    fun getCouponDescription(): String = context.getString(R.string.premium_confirmationDescriptionPackContent_text)
    /**
     * Same resource as getCouponDescription.
     */
    fun getDefaultDescription(): String = context.getString(R.string.premium_confirmationDescriptionPackContent_text)
    fun getLoggedButtonText(): String = context.getString(R.string.premium_confirmationConflict_action)
    fun getDefaultButtonText(): String = context.getString(R.string.premium_confirmation_action)
    /**
     * getLoggedTitle, getNotConnectedTitle and getDefaultTitle all return this one purchase title.
     */
    fun getLoggedTitle(): String = context.getString(R.string.premium_confirmationPurchase_title)
    fun getNotConnectedTitle(): String = context.getString(R.string.premium_confirmationPurchase_title)
    fun getDefaultTitle(): String = context.getString(R.string.premium_confirmationPurchase_title)
}
