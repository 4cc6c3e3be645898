/*
 * Paywall event to open the account screen, with a callback URI that may be null.
 */
package fr.m6.m6replay.feature.paywall.presentation.model

import android.net.Uri

data class GoToAccountEvent(val accessCallbackUri: Uri?) : PayWallEvent()
