package videosettings

/**
 * Implemented by VideoSettingsRepositoryImpl. Its callers call no member of it.
 */
interface VideoSettingsRepository
