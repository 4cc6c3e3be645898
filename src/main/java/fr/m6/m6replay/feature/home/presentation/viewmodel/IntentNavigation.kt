/*
 * Navigation that opens its intent directly; the intent may be null.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel

import android.content.Intent

internal data class IntentNavigation(val intent: Intent?): PreHomeNavigation()
