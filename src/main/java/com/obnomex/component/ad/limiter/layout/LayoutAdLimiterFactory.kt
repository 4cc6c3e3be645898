package com.obnomex.component.ad.limiter.layout

import android.content.Context

import javax.inject.Inject

import time.TimeRepository

/**
 * Like the config variant, but with no Config dependency.
 */
class LayoutAdLimiterFactory @Inject constructor(
    private val context: Context,
    private val timeRepository: TimeRepository
)
