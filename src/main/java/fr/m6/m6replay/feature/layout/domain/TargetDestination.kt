package fr.m6.m6replay.feature.layout.domain

/**
 * Base of this package's target destinations (GridDestination, NoTargetDestination), which name it as their supertype.
 */
abstract class TargetDestination
