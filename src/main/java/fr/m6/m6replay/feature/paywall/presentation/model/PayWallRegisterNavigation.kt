/*
 * Navigation target for registration, a stateless singleton object.
 */
package fr.m6.m6replay.feature.paywall.presentation.model

object PayWallRegisterNavigation : PayWallNavigation()
