package com.obnomex.plugin.gigya.common

import com.obnomex.feature.form.domain.model.item.field.profile.FormProfileStore
import form.dsl.StorageInfoBuilder
import storageprovider.StorageInfoProvider

import javax.inject.Inject

/**
 * Every field is stored in the PROFILE store, and each key names where that form value is read and
 * written.
 */
class FormGigyaStorageInfo @Inject constructor() : StorageInfoProvider {

    /**
     * Each info is built once, when this provider is constructed.
     */
    override val genderInfo = StorageInfoBuilder().apply {
        store = FormProfileStore.PROFILE
        key = "gender"
    }.build()

    override val firstNameInfo = StorageInfoBuilder().apply {
        store = FormProfileStore.PROFILE
        key = "firstName"
    }.build()

    override val lastNameInfo = StorageInfoBuilder().apply {
        store = FormProfileStore.PROFILE
        key = "lastName"
    }.build()

    override val emailInfo = StorageInfoBuilder().apply {
        store = FormProfileStore.PROFILE
        key = "email"
    }.build()

    override val zipInfo = StorageInfoBuilder().apply {
        store = FormProfileStore.PROFILE
        key = "zip"
    }.build()
}
