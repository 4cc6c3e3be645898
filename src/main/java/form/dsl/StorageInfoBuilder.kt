package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.item.field.profile.StorageInfo
import storage.StorageType

/**
 * type and name are required; locale and namespace may stay null.
 */
class StorageInfoBuilder {
    var type: StorageType? = null
    var name: String? = null
    var locale: String? = null
    var namespace: String? = null

    /**
     * type is checked first, and both failures share one message, so it does not say which one was
     * missing.
     */
    fun build(): StorageInfo = StorageInfo(
        type = type
            ?: throw FormDslErrorException(
                StorageInfoBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            ),
        name = name
            ?: throw FormDslErrorException(
                StorageInfoBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            ),
        locale = locale,
        namespace = namespace
    )
}
