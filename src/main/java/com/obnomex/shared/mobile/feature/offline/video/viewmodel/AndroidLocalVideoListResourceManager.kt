/*
 * Keeps an injected Android Context as a public property, which LocalVideoListViewModel reads to
 * load its error strings.
 */
package com.obnomex.shared.mobile.feature.offline.video.viewmodel

import android.content.Context
import javax.inject.Inject
import videolist.LocalVideoListResourceManager

class AndroidLocalVideoListResourceManager @Inject constructor(val context: Context) : LocalVideoListResourceManager
