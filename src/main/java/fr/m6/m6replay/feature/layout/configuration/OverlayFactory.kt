package fr.m6.m6replay.feature.layout.configuration

import javax.inject.Qualifier

/**
 * Qualifier that keeps the overlay blocks' template and block factory bindings apart from the
 * default ones of the same types.
 */
@Qualifier
annotation class OverlayFactory
