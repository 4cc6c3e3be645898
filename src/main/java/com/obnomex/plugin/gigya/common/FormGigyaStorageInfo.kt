/*
 * Supplies five fixed storage descriptors. Each one places a form field in the PROFILE store under
 * a plain key: gender, firstName, lastName, email or zip.
 */
package com.obnomex.plugin.gigya.common

import com.obnomex.feature.form.domain.model.item.field.profile.StorageType
import form.dsl.StorageInfoBuilder
import storageprovider.StorageInfoProvider

import javax.inject.Inject

class FormGigyaStorageInfo @Inject constructor() : StorageInfoProvider {

    /**
     * Each descriptor is built once, when the provider is constructed, and every read returns that
     * same object rather than building a new one.
     */
    override val genderInfo = StorageInfoBuilder().apply {
        type = StorageType.PROFILE
        name = "gender"
    }.build()

    override val firstNameInfo = StorageInfoBuilder().apply {
        type = StorageType.PROFILE
        name = "firstName"
    }.build()

    override val lastNameInfo = StorageInfoBuilder().apply {
        type = StorageType.PROFILE
        name = "lastName"
    }.build()

    override val emailInfo = StorageInfoBuilder().apply {
        type = StorageType.PROFILE
        name = "email"
    }.build()

    override val zipInfo = StorageInfoBuilder().apply {
        type = StorageType.PROFILE
        name = "zip"
    }.build()
}
