/*
 * Injectable type that keeps an Android Context and a TimeRepository as private properties.
 */
package com.obnomex.component.ad.limiter.layout

import android.content.Context

import javax.inject.Inject

import fr.m6.m6replay.feature.time.api.TimeRepository

class LayoutAdLimiterFactory @Inject constructor(
    private val context: Context,
    private val timeRepository: TimeRepository
)
