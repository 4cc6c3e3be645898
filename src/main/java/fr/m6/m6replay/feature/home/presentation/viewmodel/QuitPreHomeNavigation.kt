/*
 * Leave pre-home, carrying the intent to open afterward, possibly null.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel

import android.content.Intent

internal data class QuitPreHomeNavigation(val pendingIntent: Intent?): PreHomeNavigation()
