package com.obnomex.shared.mobile.feature.interests.resourceManager

import android.content.Context
import interests.InterestsResourceManager
import javax.inject.Inject

/**
 * Implémentation Android de [InterestsResourceManager].
 */
class AndroidInterestsResourceManager @Inject constructor(
    @JvmField val platformCode: Context
) : InterestsResourceManager
