/*
 * Supplies the retry label and its accessibility description from Android string resources, and
 * exposes the context and layout configuration so other presentation code can read further texts.
 */
package com.obnomex.component.layout.presentation

import android.content.Context

import com.obnomex.component.layout.presentation.configuration.LayoutConfig

import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager

import javax.inject.Inject

import hu.welnovik.android.rtlmost.R

class AndroidEntityLayoutResourceManager @Inject constructor(
    val context: Context,
    val layoutConfig: LayoutConfig,
) : EntityLayoutResourceManager {

    override fun getRetryText(): String = context.getString(R.string.all_retry)

    override fun getRetryContentDescription(): String = context.getString(R.string.all_retry_cd)
}
