package com.obnomex.feature.form.domain.model

import android.os.Parcelable

/**
 * An item shown in a form: a field, a button, a text block or a group of items.
 * Several kinds of items (switch, toggle, group) are interfaces that extend it, so it is one too.
 */
interface FormItem : Parcelable {
    val title: String
}
