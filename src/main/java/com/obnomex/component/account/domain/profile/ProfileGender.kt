package com.obnomex.component.account.domain.profile

import r10.r_2

/**
 * value holds a one-letter code, distinct from the constant name.
 */
@r_2(generateAdapter = false)
enum class ProfileGender(val value: String) {
    FEMALE("f"),
    MALE("m"),
    UNKNOWN("u");

    companion object
}
