package com.obnomex.feature.devicesmanagementcenter.mobile.presentation

import android.content.Context
import devicesmanagement.ZalteBexResourceProvider
import javax.inject.Inject

/**
 * The context is public because ZalteBexViewModel reads its strings from it directly.
 */
class DefaultZalteBexResourceProvider @Inject constructor(
    val context: Context
) : ZalteBexResourceProvider {
}
