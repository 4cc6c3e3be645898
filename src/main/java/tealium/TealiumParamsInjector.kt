package tealium

/**
 * Adds the app's own parameters to Tealium events (DefaultTealiumParamsInjector implements it).
 */
interface TealiumParamsInjector
