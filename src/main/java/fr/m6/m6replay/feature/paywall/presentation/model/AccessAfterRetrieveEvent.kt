/*
 * Paywall event carrying the access callback URI to open after retrieval.
 */
package fr.m6.m6replay.feature.paywall.presentation.model

import android.net.Uri

data class AccessAfterRetrieveEvent(val accessCallbackUri: Uri) : PayWallEvent()
