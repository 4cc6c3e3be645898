/*
 * Builds the StorageInfo for profile fields, mapping type to valueStore and name to valuePath.
 */
package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.item.field.profile.StorageInfo
import com.obnomex.feature.form.domain.model.item.field.profile.StorageType

/**
 * type (the value's store) and name (its path there) are required; the date paths may stay null.
 */
class StorageInfoBuilder {
    var type: StorageType? = null
    var name: String? = null
    var updateDatePath: String? = null
    var createDatePath: String? = null

    /**
     * Arguments are evaluated in order, so type is checked before name, and both failures throw
     * the same message naming this builder.
     */
    fun build(): StorageInfo = StorageInfo(
        valueStore = type
            ?: throw FormDslErrorException(
                StorageInfoBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            ),
        valuePath = name
            ?: throw FormDslErrorException(
                StorageInfoBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            ),
        updateDatePath = updateDatePath,
        createDatePath = createDatePath
    )
}
