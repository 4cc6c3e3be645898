/*
 * Provides parental filter error messages. It resolves all three strings once, at construction,
 * and each getter then returns the stored value.
 */
package fr.m6.m6replay.feature.settings.norremex

import android.content.Context

import hu.welnovik.android.rtlmost.R

import parental.ParentalFilterResourceManager

class AndroidNorreMexResourceManager(context: Context) : ParentalFilterResourceManager {

    /**
     * These reads happen only in the initialiser, so a later change to resources is not seen by an
     * existing instance.
     */
    private val authenticationErrorMessage = context.getString(R.string.norreMex_authenticationError_message)
    private val updateErrorMessage = context.getString(R.string.norreMex_updateError_message)
    private val fetchErrorMessage = context.getString(R.string.norreMex_fetchError_message)

    override fun getAuthenticationErrorMessage(): String = authenticationErrorMessage
    override fun getFetchErrorMessage(): String = fetchErrorMessage
    override fun getUpdateErrorMessage(): String = updateErrorMessage
}
