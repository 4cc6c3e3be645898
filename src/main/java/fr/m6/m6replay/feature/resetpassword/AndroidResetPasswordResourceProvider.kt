/*
 * Supplies the reset password screen's title, message and button text from Android string
 * resources through ResetPasswordTexts.
 */
package fr.m6.m6replay.feature.resetpassword

import android.content.Context
import resetpassword.ResetPasswordTexts
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class AndroidResetPasswordResourceProvider @Inject constructor(
    private val context: Context
) : ResetPasswordTexts {
    /**
     * Each getter calls getString on every access; nothing is cached.
     */
    override val message: String
        get() = context.getString(R.string.resetPassword_instruction_message)

    override val title: String
        get() = context.getString(R.string.resetPassword_instruction_title)

    override val buttonText: String
        get() = context.getString(R.string.resetPassword_submit_action)
}
