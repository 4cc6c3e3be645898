/*
 * Profile gender values, each paired with its one-letter code.
 */
package com.obnomex.component.account.domain.profile

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = false)
enum class ProfileGender(val value: String) {
    FEMALE("f"),
    MALE("m"),
    UNKNOWN("u");

    companion object
}
