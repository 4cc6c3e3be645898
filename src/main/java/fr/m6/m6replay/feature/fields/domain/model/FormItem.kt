/*
 * Base for parcelable form entries, each of which exposes a title.
 */
package fr.m6.m6replay.feature.fields.domain.model

import android.os.Parcelable

abstract class FormItem : Parcelable {
    abstract val title: String
}
