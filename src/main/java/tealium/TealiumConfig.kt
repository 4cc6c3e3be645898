package tealium

/**
 * The Tealium settings of the app, read from its config (TealiumConfigImpl implements it).
 */
interface TealiumConfig
