/*
 * Enumerates user genders, each carrying a privately held one-letter code.
 */
package com.obnomex.utils.user.model

enum class Gender(private val code: String) {
    FEMALE("f"),
    MALE("m"),
    UNKNOWN("u")
}
