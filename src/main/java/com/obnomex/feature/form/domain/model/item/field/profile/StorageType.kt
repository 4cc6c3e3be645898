package com.obnomex.feature.form.domain.model.item.field.profile

/**
 * Where a profile field's value is stored in the account: its profile or its data.
 */
enum class StorageType {
    PROFILE,
    DATA
}
