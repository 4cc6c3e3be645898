package customizerapi

/**
 * The Retrofit service of the customizer server that CustomizerRemoteDataSource builds on the
 * customizerBaseUrl of the config. Its callers call no member of it.
 */
interface CustomizerApi
