/*
 * Supplies complete-account label text from string resources; title reads the string through the
 * injected Context on every access.
 */
package fr.m6.m6replay.feature.completeaccount.presentation

import android.content.Context
import app.completeaccount.presentation.CompleteAccountLabels
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class CompleteAccountResourcesProviderImpl @Inject constructor(
    private val context: Context
) : CompleteAccountLabels {

    override val title: String get() = context.getString(R.string.account_profileComplete_action)
}
