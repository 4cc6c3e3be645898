/*
 * Supplies profile storage info for five form fields: gender, first name, last name, email and
 * zip. Each StorageInfo is built once, when the object is created, with type PROFILE and the
 * field's name. The matching accessor then returns that same stored instance on every call.
 */
package fr.m6.m6replay.feature.fields.data.builder.gigya

import com.obnomex.feature.form.domain.model.item.field.profile.StorageInfo
import com.obnomex.feature.form.data.FormStorageInfo
import form.dsl.StorageInfoBuilder
import javax.inject.Inject
import com.obnomex.feature.form.domain.model.item.field.profile.StorageType

class FormStorageInfoImpl @Inject constructor() : FormStorageInfo {

    /**
     * The builders here differ only in name, so adding a field takes one more property like these
     * plus its accessor.
     */
    private val genderStorageInfo: StorageInfo = StorageInfoBuilder().apply {
        type = StorageType.PROFILE
        name = "gender"
    }.build()

    private val firstNameStorageInfo: StorageInfo = StorageInfoBuilder().apply {
        type = StorageType.PROFILE
        name = "firstName"
    }.build()

    private val lastNameStorageInfo: StorageInfo = StorageInfoBuilder().apply {
        type = StorageType.PROFILE
        name = "lastName"
    }.build()

    private val emailStorageInfo: StorageInfo = StorageInfoBuilder().apply {
        type = StorageType.PROFILE
        name = "email"
    }.build()

    private val zipStorageInfo: StorageInfo = StorageInfoBuilder().apply {
        type = StorageType.PROFILE
        name = "zip"
    }.build()

    override fun genderStorage() = genderStorageInfo

    override fun firstNameStorage() = firstNameStorageInfo

    override fun lastNameStorage() = lastNameStorageInfo

    override fun emailStorage() = emailStorageInfo

    override fun zipStorage() = zipStorageInfo
}
