package configstate

/**
 * The config data stored at a load, with the time (elapsed realtime, ms) it was stored.
 */
data class ConfigState(val expire: Long, val data: ConfigData?)
