package tealium

/**
 * Keeps whether the Tealium visitor id was reset (SharedPreferencesTealiumVisitorIdResetStorage
 * implements it).
 */
interface TealiumVisitorIdResetStorage
