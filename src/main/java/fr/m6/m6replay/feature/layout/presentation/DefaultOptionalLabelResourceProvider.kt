/*
 * Supplies the label and description of a LabeledItem from two fixed string resources. Each value
 * is read through the injected Context on every property access rather than stored.
 */
package fr.m6.m6replay.feature.layout.presentation

import android.content.Context

import hu.welnovik.android.rtlmost.R

import app.layout3.LabeledItem

import javax.inject.Inject

class DefaultOptionalLabelResourceProvider @Inject constructor(
    private val context: Context
) : LabeledItem {

    override val label get() = context.getString(R.string.settings_list_title)

    override val description get() =
        context.getString(R.string.notificationCenter_notificationCenter_title)
}
