package com.obnomex.component.layout.domain.core.model

import android.os.Parcelable

/**
 * Every item exposes an action, which may be null.
 */
sealed class Item : Parcelable {
    abstract val action: Action?
}
