package com.obnomex.feature.form.data

import com.obnomex.feature.form.domain.model.item.field.profile.StorageInfo

/**
 * Where each profile field of the account forms is stored (FormStorageInfoImpl implements it).
 */
interface FormStorageInfo {
    fun genderStorage(): StorageInfo

    fun firstNameStorage(): StorageInfo

    fun lastNameStorage(): StorageInfo

    fun emailStorage(): StorageInfo

    fun zipStorage(): StorageInfo
}
