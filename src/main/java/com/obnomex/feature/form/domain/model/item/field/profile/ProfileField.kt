package com.obnomex.feature.form.domain.model.item.field.profile

import com.obnomex.feature.form.domain.model.item.field.ValueField
import userprofile.ProfileReader
import userprofile.ProfileWriter
import com.obnomex.feature.form.domain.model.item.field.profile.StorageType

/**
 * A field containing a T-typed value that can be saved in the profile data
 */
public abstract class ProfileField<T : Any?> : ValueField<T>() {
    /**
     * Holds where the value & its update/creation date were stored to.
     */
    public abstract val storage: StorageInfo

    /**
     * value is nullable even when T is not. Each implementation decides how null is stored at path
     * in store.
     */
    public abstract fun writeValue(writer: ProfileWriter, store: StorageType, path: String, value: T?)

    /**
     * Null is a valid result even when T is non-null.
     */
    public abstract fun readValue(reader: ProfileReader, store: StorageType, path: String): T?
}
