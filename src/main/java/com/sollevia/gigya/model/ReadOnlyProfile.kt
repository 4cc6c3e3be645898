/*
 * Read-only contract for a profile backed by two string-keyed maps, selected per call by
 * ProfileDataKind. getString defaults to a null fallback and the PROFILE map.
 */
package com.sollevia.gigya.model

import android.os.Parcelable
import gigya.user.ProfileDataKind

interface ReadOnlyProfile : Parcelable {
    val profile: Map<String, Any?>

    fun hasKey(key: String, store: ProfileDataKind): Boolean

    @Suppress("MemberVisibilityCanBePrivate")
    val data: Map<String, Any?>

    fun getString(
            key: String,
            default: String? = null,
            store: ProfileDataKind = ProfileDataKind.PROFILE): String?

    fun getBoolean(key: String, default: Boolean, store: ProfileDataKind): Boolean
}
