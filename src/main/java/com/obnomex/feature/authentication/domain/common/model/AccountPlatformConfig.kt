/*
 * Supplies the registration source through the aliased RegistrationSourceProvider interface, read
 * once from string resources when the object is built.
 */
package com.obnomex.feature.authentication.domain.common.model

import android.content.Context
import platform.RegistrationSourceProvider as AccountPlatform
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R

class AccountPlatformConfig @Inject constructor(context: Context) : AccountPlatform {
    override val registrationSource: String = context.getString(R.string.platform_registration_source)
}
