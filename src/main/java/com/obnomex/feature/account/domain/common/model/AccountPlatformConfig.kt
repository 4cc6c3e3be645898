/*
 * Supplies the registration source by reading a string resource once, when the object is
 * constructed, so the value stays fixed for that instance.
 */
package com.obnomex.feature.account.domain.common.model

import android.content.Context
import platform.RegistrationSourceProvider as AccountPlatform
import hu.welnovik.android.rtlmost.R

class AccountPlatformConfig(context: Context) : AccountPlatform {
    override val registrationSource: String = context.getString(R.string.platform_registration_source)
}
