/*
 * Reads the platform's code, prefix, registration source, secret key and Play Services requirement
 * from app resources once, when constructed; later changes to the Context do not update them.
 */
package fr.m6.m6replay.model

import android.content.Context
import hu.welnovik.android.rtlmost.R

class PlatformFromConfig(context: Context) {
    val code: String = context.getString(R.string.platform_code)
    val prefix: String = context.getString(R.string.platform_prefix)
    val registrationSource: String = context.getString(R.string.platform_registration_source)
    val secretKey: String = context.getString(R.string.platform_secret_key)
    val isPlayServicesMandatory: Boolean = context.resources.getBoolean(R.bool.platform_play_services_mandatory)
}
