/*
 * Supplies label strings by reading Android string resources through the injected Context. Two
 * methods return fixed resources, and getAsString reads any id it is given.
 */
package com.obnomex.component.layout.presentation.provider

import android.content.Context

import javax.inject.Inject

import labelprovider.OptionalLabelResourceProvider

import hu.welnovik.android.rtlmost.R

class DefaultOptionalLabelResourceProvider @Inject constructor(
    private val context: Context
) : OptionalLabelResourceProvider {

    override fun getNotificationCenterTitle(): String = context.getString(R.string.notificationCenter_notificationCenter_title)

    override fun getSettingsTitle(): String = context.getString(R.string.settings_list_title)

    /**
     * If the id is not among the app's resources, getString throws Resources.NotFoundException.
     */
    override fun getAsString(resId: Int): String = context.getString(resId)
}
