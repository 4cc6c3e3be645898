package app.layout3

/**
 * Sealed class definition for destinations.
 */
sealed class Destination2
