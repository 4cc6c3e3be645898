package fr.m6.m6replay.feature.settings.model

/**
 * The type of a link entry of the "myProfileMenu" config, matched on [value]; a type this
 * version does not know is UNKNOWN.
 */
enum class SettingsLinkItemEntryType(val value: String?) {
    UNKNOWN(null)
}
