/*
 * Binds FreeCouponSubmissionResourceProvider to a class that holds an injected Context and Config
 * but overrides no members itself.
 */
package com.obnomex.feature.premium.presentation.mirotra

import android.content.Context
import javax.inject.Inject
import coupon.FreeCouponSubmissionResourceProvider
import config.Config

class DefaultMiroTraSubmissionResourceProvider @Inject constructor(
    private val context: Context,
    private val config: Config,
) : FreeCouponSubmissionResourceProvider
