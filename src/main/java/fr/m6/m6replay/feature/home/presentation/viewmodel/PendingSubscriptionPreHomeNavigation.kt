/*
 * Singleton navigation chosen while an orphan purchase is still pending.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel

internal object PendingSubscriptionPreHomeNavigation: PreHomeNavigation()
