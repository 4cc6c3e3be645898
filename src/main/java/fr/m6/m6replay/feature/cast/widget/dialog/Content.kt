package fr.m6.m6replay.feature.cast.widget.dialog

import android.os.Parcelable

/**
 * Something that the cast dialog can show or cast: a live, a replay, a layout entity, or none.
 * It is handed to the dialog in its arguments, hence Parcelable.
 */
interface Content : Parcelable
