/*
 * Holds an Android Context as a single injected instance and declares no behavior of its own.
 */
package com.obnomex.component.contentrating.data.localstorage

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalContentRatingProvider @Inject constructor(val context: Context)
