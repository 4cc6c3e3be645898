/*
 * Checks that the Toothpick scope can build GetFormattedApplicationVersionUseCase once a Context
 * and three qualified values are bound. The test opens a scope keyed on the test instance and
 * installs a module with the bindings. It then asks for the use case and closes the scope. Only a
 * non-null instance is asserted, not the formatted text.
 */
package com.obnomex.utils.platform

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.m6.m6replay.common.inject.annotation.BedrockVersionName
import fr.m6.m6replay.common.inject.annotation.VersionCode
import fr.m6.m6replay.common.inject.annotation.VersionName
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GetFormattedApplicationVersionUseCaseTest {

    @Test
    fun theScopeBuildsTheUseCaseFromTheValuesItsQualifiersName() {
        val scope = Toothpick.openScope(this).apply {
            installModules(object : Module() {
                init {
                    bind(Context::class.java).toInstance(ApplicationProvider.getApplicationContext())
                    // Two String values are bound under different qualifier annotations. Toothpick
                    // can tell them apart only if the use case's injected parameters carry those
                    // qualifiers.
                    bind(String::class.java).withName(VersionName::class.java).toInstance("5.2.0")
                    bind(Long::class.java).withName(VersionCode::class.java).toInstance(42L)
                    bind(String::class.java).withName(BedrockVersionName::class.java).toInstance("5.45.4")
                }
            })
        }
        assertNotNull(scope.getInstance(GetFormattedApplicationVersionUseCase::class.java))
        Toothpick.closeScope(this)
    }
}
