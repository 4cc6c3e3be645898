package playersettings

/**
 * Implemented by BrightnessPreferencesImpl. Its callers call no member of it.
 */
interface BrightnessPreferences
