/*
 * Supplies the change-password form's texts from Android string resources: the button title as
 * name, the forgotten-password action label as hint, and the step title as title.
 */
package fr.m6.m6replay.feature.accountinformation.data

import android.content.Context
import app.form.FormFieldInfo
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class AndroidChangePasswordResourceProvider @Inject constructor(
    private val context: Context,
) : FormFieldInfo {

    /**
     * Each getter reads the resource on every access rather than caching it, so the text follows
     * the context's current configuration.
     */
    override val name: String
        get() = context.getString(R.string.accountInformation_changePasswordButton_title)

    override val hint: String
        get() = context.getString(R.string.login_passwordForgotten_action)

    override val title: String
        get() = context.getString(R.string.accountInformation_changePasswordStep_title)
}
