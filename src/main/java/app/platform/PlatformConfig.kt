/*
 * Reads the platform code, prefix, secret key and Play Services flag from app resources once, at
 * construction.
 */
package app.platform

import android.content.Context
import hu.welnovik.android.rtlmost.R

class PlatformConfig(context: Context) {

    val platformCode: String = context.getString(R.string.platform_code)
    val platformPrefix: String = context.getString(R.string.platform_prefix)
    val platformSecretKey: String = context.getString(R.string.platform_secret_key)

    val playServicesMandatory: Boolean = context.resources.getBoolean(
        R.bool.platform_play_services_mandatory
    )
}
