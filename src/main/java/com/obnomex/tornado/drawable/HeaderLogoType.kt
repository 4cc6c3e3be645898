/*
 * Lists header logo variants in four sizes, each with a light counterpart.
 */
package com.obnomex.tornado.drawable

enum class HeaderLogoType {
    TYPE_SMALL,
    TYPE_SMALL_LIGHT,
    TYPE_MEDIUM,
    TYPE_MEDIUM_LIGHT,
    TYPE_LARGE,
    TYPE_LARGE_LIGHT,
    TYPE_XLARGE,
    TYPE_XLARGE_LIGHT,
    ;

    companion object
}
