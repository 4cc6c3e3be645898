/*
 * Supplies the delete-account title, message and error text from string resources through the
 * injected Context.
 */
package com.obnomex.feature.accountmanagement.data.deleteaccount

import android.content.Context
import config.Config
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class DefaultDeleteAccountResourceProvider @Inject constructor(
        private val context: Context,
        private val config: Config
) : DeleteAccountResourceProvider {
    fun getErrorMessage(): String = context.getString(R.string.deleteAccount_error_message)

    /**
     * These getters re-read the resource on each access, so the text follows the Context's current
     * configuration rather than a value captured at construction.
     */
    override val title: String get() = context.getString(R.string.deleteAccount_title)
    override val message: String get() = context.getString(R.string.deleteAccount_message)
}
