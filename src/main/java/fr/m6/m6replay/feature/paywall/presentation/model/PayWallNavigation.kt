/*
 * Sealed base type of the paywall navigation targets, which lets a when over them be exhaustive.
 */
package fr.m6.m6replay.feature.paywall.presentation.model

sealed class PayWallNavigation
