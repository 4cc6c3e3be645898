/*
 * Eight header logo variants: four sizes, each in a default and a light form.
 */
package fr.m6.m6replay.drawable

enum class HeaderLogoType {
    TYPE_SMALL,
    TYPE_SMALL_LIGHT,
    TYPE_MEDIUM,
    TYPE_MEDIUM_LIGHT,
    TYPE_LARGE,
    TYPE_LARGE_LIGHT,
    TYPE_XLARGE,
    TYPE_XLARGE_LIGHT;

    companion object
}
