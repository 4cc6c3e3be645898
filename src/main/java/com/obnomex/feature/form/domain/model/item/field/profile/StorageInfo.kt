/*
 * Records where a profile field's value lives: the storage type, the value's path, and optional
 * paths for its update and creation dates. Moshi serializes it, and Parcelize makes it Parcelable.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.obnomex.feature.form.domain.model.item.field.profile.StorageType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
public data class StorageInfo(
    @Json(name = "valueStore")
    val valueStore: StorageType,
    @Json(name = "valuePath")
    val valuePath: String,
    @Json(name = "updateDatePath")
    val updateDatePath: String?,
    @Json(name = "createDatePath")
    val createDatePath: String?
) : Parcelable
