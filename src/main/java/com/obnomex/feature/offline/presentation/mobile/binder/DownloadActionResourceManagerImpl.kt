package com.obnomex.feature.offline.presentation.mobile.binder

import android.content.Context

import javax.inject.Inject

import binding.DownloadActionResourceManager

/**
 * Declares no members of its own beyond the injected Context.
 */
class DownloadActionResourceManagerImpl @Inject constructor(
    private val context: Context
) : DownloadActionResourceManager
