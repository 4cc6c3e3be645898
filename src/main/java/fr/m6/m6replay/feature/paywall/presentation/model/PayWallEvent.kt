package fr.m6.m6replay.feature.paywall.presentation.model

/**
 * One-off events of the pay wall screen (open a url, go to the account, access after a retrieve).
 */
sealed class PayWallEvent
