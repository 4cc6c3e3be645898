/*
 * Supplies two display strings through the TitleSource interface, reading each from the injected
 * Android Context resources on every property access instead of caching it.
 */
package fr.m6.m6replay.feature.interests.resourceManager

import android.content.Context

import app.model.titles.TitleSource

import hu.welnovik.android.rtlmost.R

import javax.inject.Inject

class AndroidInterestsResourceManager @Inject constructor(private val context: Context) : TitleSource {

    override val title: String get() = this.context.getString(R.string.interests_validate_action)

    override val subtitle: String get() = this.context.getString(R.string.interests_skip_action)
}
