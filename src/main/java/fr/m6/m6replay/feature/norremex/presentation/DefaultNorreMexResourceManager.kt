/*
 * Loads three localized error strings once, at construction, and serves them as NorreMexLabels.
 * The title returns the update error text, the subtitle the fetch error text and the description
 * the authentication error text. A locale change after creation does not show up in an existing
 * instance.
 */
package fr.m6.m6replay.feature.norremex.presentation

import android.content.Context
import app.norremex.presentation.NorreMexLabels
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class DefaultNorreMexResourceManager @Inject constructor(
    context: Context
) : NorreMexLabels {

    private val authenticationErrorMessage =
        context.getString(R.string.norreMex_authenticationError_message)
    private val fetchErrorMessage =
        context.getString(R.string.norreMex_fetchError_message)
    private val updateErrorMessage =
        context.getString(R.string.norreMex_updateError_message)

    override val title: String
        get() = updateErrorMessage

    override val subtitle: String
        get() = fetchErrorMessage

    override val description: String
        get() = authenticationErrorMessage
}
