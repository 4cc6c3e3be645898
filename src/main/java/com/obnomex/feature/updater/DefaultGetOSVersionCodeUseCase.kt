/*
 * Reports the running device's API level from Build.VERSION.SDK_INT.
 */
package com.obnomex.feature.updater

import android.os.Build
import domain.GetOSVersionCodeUseCase
import javax.inject.Inject

class DefaultGetOSVersionCodeUseCase @Inject constructor() : GetOSVersionCodeUseCase {

    /**
     * The invoke operator lets callers write getOSVersionCode().
     */
    override operator fun invoke(): Int = Build.VERSION.SDK_INT

}
