package fr.m6.m6replay.feature.layout.presentation

import android.content.Context

import resources.R

import app.layout3.LabeledItem

import javax.inject.Inject

class DefaultOptionalLabelResourceProvider @Inject constructor(
    private val context: Context
) : LabeledItem {

    /**
     * Strings are looked up on each call, so they follow the Context's current configuration.
     */
    override fun getLabel() = context.getString(R.string.settings_list_title)

    override fun getDescription() =
        context.getString(R.string.notificationCenter_notificationCenter_title)
}
