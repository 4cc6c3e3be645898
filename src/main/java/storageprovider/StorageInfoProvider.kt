package storageprovider

import com.obnomex.feature.form.domain.model.item.field.profile.StorageInfo

/**
 * Where each profile field of the forms is stored.
 */
interface StorageInfoProvider {
    val genderInfo: StorageInfo
    val firstNameInfo: StorageInfo
    val lastNameInfo: StorageInfo
    val emailInfo: StorageInfo
    val zipInfo: StorageInfo
}
