/*
 * Pairs a Serializable key with its display string. Parcelize makes items parcelable, so they can
 * be passed in Android bundles.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectorItem<T : Serializable>(val key: T, val value: String) : Parcelable
