package configloader

/**
 * Holds the loader that ConfigImpl starts when its data has expired.
 */
class ConfigLoaderHolder(val loader: ConfigLoader)
