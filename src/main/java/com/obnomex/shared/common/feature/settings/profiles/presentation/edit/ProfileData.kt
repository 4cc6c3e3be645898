/*
 * Parcelable snapshot of the form values. The defaults describe a new, empty ADULT profile. The
 * view model compares these by data class equality to detect changes.
 */
package com.obnomex.shared.common.feature.settings.profiles.presentation.edit

import android.os.Parcelable

import com.obnomex.shared.common.feature.profiles.data.model.Profile
import com.obnomex.shared.common.feature.settings.profiles.domain.ProfileTypeSelectionMode

import kotlinx.parcelize.Parcelize

import java.util.Date

@Parcelize
data class ProfileData(
    val id: String? = null,
    val type: Profile.Type = Profile.Type.ADULT,
    val name: String = "",
    val birthdate: Date? = null,
    val gender: Profile.Gender? = null,
    val avatar: Profile.Avatar? = null,
    val profileSelectionMode: ProfileTypeSelectionMode? = null
) : Parcelable
