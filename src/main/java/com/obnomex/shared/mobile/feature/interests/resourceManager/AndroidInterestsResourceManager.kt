package com.obnomex.shared.mobile.feature.interests.resourceManager

import android.content.Context
import javax.inject.Inject

/**
 * Implémentation Android de [InterestsResourceManager].
 */
class AndroidInterestsResourceManager @Inject constructor(
    @JvmField val context: Context
) : InterestsResourceManager
