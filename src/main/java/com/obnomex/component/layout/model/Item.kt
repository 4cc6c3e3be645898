/*
 * Sealed parcelable base for items, each with a label and an optional action.
 */
package com.obnomex.component.layout.model

import android.os.Parcelable

sealed class Item : Parcelable {
    abstract val label: String
    abstract val action: Action?
}
