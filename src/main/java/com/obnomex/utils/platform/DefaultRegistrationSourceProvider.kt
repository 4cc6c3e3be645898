package com.obnomex.utils.platform

import android.content.Context
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import platform.RegistrationSourceProvider

/**
 * Default implementation of [platform.RegistrationSourceProvider].
 *
 * Gets the registration source from the app resources.
 *
 * @param context the context used to read the resources.
 */
class DefaultRegistrationSourceProvider @Inject constructor(context: Context) : RegistrationSourceProvider {
    /**
     * Read once at construction, so later configuration changes are not reflected.
     */
    override val registrationSource = context.getString(R.string.platform_registration_source)
}
