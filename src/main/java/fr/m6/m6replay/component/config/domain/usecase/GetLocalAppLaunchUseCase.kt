/*
 * Keeps an injected Android Context privately and defines DEFAULT_VALUE, a compile-time constant
 * equal to 0.
 */
package fr.m6.m6replay.component.config.domain.usecase

import android.content.Context
import javax.inject.Inject
import util.function.Task2

class GetLocalAppLaunchUseCase @Inject
constructor(
    private val context: Context
) : Task2 {

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
