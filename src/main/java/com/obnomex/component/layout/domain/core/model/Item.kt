package com.obnomex.component.layout.domain.core.model

import android.os.Parcelable

/**
 * Every item exposes an action. title2 may be null, so callers must handle its absence.
 */
sealed class Item : Parcelable {
    abstract val action: Action
    abstract val title2: String?
}
