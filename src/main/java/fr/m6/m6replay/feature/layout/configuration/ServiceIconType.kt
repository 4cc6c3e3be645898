/*
 * Two icon styles, each carrying a short text suffix tied to it.
 */
package fr.m6.m6replay.feature.layout.configuration

enum class ServiceIconType constructor(val suffix: String) {
    COLORED("color"), WHITE("white")
}
