/*
 * Three authentication kinds, each paired with a string id.
 */
package fr.m6.m6replay.feature.authentication

enum class AuthenticationType(val id: String) {
    Gigya("gigya"),
    Iptv("homeid"),
    Device("deviceid")
}
