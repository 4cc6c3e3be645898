/*
 * Supplies the account settings from Android resources: each property is a getter, so every read
 * looks the value up again in the context's resources and follows whatever resource qualifiers
 * apply at that moment.
 */
package com.obnomex.feature.authentication.presentation.common.config

import config.AccountConfig
import android.content.Context
import javax.inject.Inject
import app.ids2.IntegerResourceIds
import app.ids2.MiscResourceIds
import hu.welnovik.android.rtlmost.R

class AccountConfigImpl @Inject constructor(
    private val context: Context
) : AccountConfig {
    override val ageRequiredToRegister: Int
        get() = context.resources.getInteger(IntegerResourceIds.age_required_to_register)

    override val isInterestsSelectorEnabled: Boolean
        get() = context.resources.getBoolean(MiscResourceIds.interests_selector_enabled)

    override val isQualificationRequired: Boolean
        get() = context.resources.getBoolean(R.bool.complete_account_enabled)
}
