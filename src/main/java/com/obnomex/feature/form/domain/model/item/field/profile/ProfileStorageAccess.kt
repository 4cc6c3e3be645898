package com.obnomex.feature.form.domain.model.item.field.profile

import com.obnomex.utils.user.model.Gender
import java.util.Calendar
import userprofile.ProfileReader
import userprofile.ProfileWriter

/**
 * The profile store that the profile fields read their values from and write them to: a value at
 * a path of the given store, and the birth date, which has its own place in the profile.
 */
interface ProfileStorageAccess : ProfileReader, ProfileWriter {
    fun readBoolean(path: String, defaultValue: Boolean, store: StorageType): Boolean

    fun writeBoolean(path: String, value: Boolean, store: StorageType)

    fun readString(path: String, defaultValue: String?, store: StorageType): String?

    fun writeString(path: String, value: String?, store: StorageType)

    fun readGender(path: String, store: StorageType): Gender?

    /**
     * A null gender clears the value at path.
     */
    fun writeGender(path: String, value: Gender?, store: StorageType)

    fun readCalendar(): Calendar?

    fun writeCalendar(value: Calendar?)
}
