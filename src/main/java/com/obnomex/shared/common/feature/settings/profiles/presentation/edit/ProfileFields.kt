/*
 * Optional form fields whose display depends on the profile type.
 */
package com.obnomex.shared.common.feature.settings.profiles.presentation.edit

enum class ProfileFields {
    BIRTHDATE,
    GENDER,
}
