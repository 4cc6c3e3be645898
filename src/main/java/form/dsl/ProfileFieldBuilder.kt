/*
 * Base for profile field builders, holding the StorageInfo that several profile builds require.
 */
package form.dsl

import com.obnomex.feature.form.domain.model.item.field.profile.StorageInfo

sealed class ProfileFieldBuilder : FieldBuilder() {
    var storageInfo: StorageInfo? = null
}
