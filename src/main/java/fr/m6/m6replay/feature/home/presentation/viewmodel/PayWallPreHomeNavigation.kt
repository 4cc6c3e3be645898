/*
 * Singleton navigation telling the pre-home screen to show the paywall.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel

internal object PayWallPreHomeNavigation: PreHomeNavigation()
