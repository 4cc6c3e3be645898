package config

/**
 * A [Config] whose values come from a load that can be refreshed (see ConfigImpl.refreshIfExpired).
 */
interface LoadableConfig
