package fr.m6.m6replay.feature.linkaccount.presentation

import form.dsl.PasswordInputFieldBuilder
import kotlin.jvm.internal.Lambda

/**
 * Holds no state, so one shared object serves every form.
 */
object PasswordInputBuilder : Lambda<Unit>(1), Function1<PasswordInputFieldBuilder, Unit> {
    override fun invoke(input: PasswordInputFieldBuilder) {
        // The password field keeps its default configuration
    }
}
