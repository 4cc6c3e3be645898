package fr.m6.m6replay.feature.settings.presentation

/**
 * Asks the settings screen to leave, as Back would.
 */
object ExitSettingsEvent
