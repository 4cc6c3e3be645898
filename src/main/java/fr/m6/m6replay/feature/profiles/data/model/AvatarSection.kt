/*
 * Lists the two avatar sections, each carrying a lowercase string key.
 */
package fr.m6.m6replay.feature.profiles.data.model

enum class AvatarSection(val key: String) {
    ADULT("adult"),
    KIDS("kids")
}
