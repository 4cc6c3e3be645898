/*
 * Sealed root of every destination the pre-home router can emit.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel

internal sealed class PreHomeNavigation
