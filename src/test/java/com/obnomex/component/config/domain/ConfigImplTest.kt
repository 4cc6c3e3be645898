/*
 * Checks ConfigImpl reading app-launch settings from two sources: a ConfigStateSupplier's state
 * flow and a local map parsed with StringMapParser. While the flow holds a state, its data
 * answers; when it is null, the local map answers. The helper builds a ConfigImpl for the platform
 * "android" from each JSON text.
 */
package com.obnomex.component.config.domain

import app.json.map.StringMapParser
import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource
import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase
import com.obnomex.component.config.domain.exception.MissingAppLaunchKeyException
import configstate.ConfigData
import configstate.ConfigState
import configstate.ConfigStateSupplier
import kotlinx.coroutines.flow.MutableStateFlow
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app reads its settings from the loaded app-launch config, else from the one stored on the device. */
class ConfigImplTest {

    /**
     * Starts null, so reads fall back to the local map until a test sets a state.
     */
    private val state = MutableStateFlow<ConfigState?>(null)
    private val supplier = object : ConfigStateSupplier {
        override val state = this@ConfigImplTest.state
        // Reports the state as never expired.
        override fun isExpired() = false
    }

    // the device's app-launch file, read as AppLaunchLocalDataSourceImpl reads assets/applaunch.json
    private fun config(json: String) = ConfigImpl("android", GetLocalAppLaunchUseCase(object : AppLaunchLocalDataSource {
        override fun getAppLaunch(): Map<String, String> = StringMapParser().parse(Buffer().writeUtf8(json), null)
    }), supplier)

    @Test
    fun localValuesAreReadWithThePlatformPrefixAndOnlyEntriesWithAValue() {
        // The key <platform>Ads is read as androidAds. empty has no value and is absent, and note
        // beside value is ignored.
        val config = config("""{"<platform>Ads": {"value": "1", "note": "x"}, "retry": {"value": "30"}, "empty": {}, "flag": {"value": "true"}}""")
        assertTrue(config.isFlagSet("androidAds"))
        // retry holds 30, so the default of 5 is not used.
        assertEquals(30L, config.getLongOr(5L, "retry"))
        assertNull(config.getStringOrNull("empty"))
        assertFalse(config.isFlagSetOrFalse("flag"))
        // A key found in neither source gives the default that was passed in.
        assertTrue(config.getBooleanOr("missing", true))
    }

    /**
     * getString takes no default, so a key found in neither source throws
     * MissingAppLaunchKeyException.
     */
    @Test(expected = MissingAppLaunchKeyException::class)
    fun aMissingKeyWithoutDefaultFails() {
        config("{}").getString("androidAds")
    }

    @Test
    fun loadedValuesWinOverTheLocalOnes() {
        val config = config("""{"a": {"value": "local"}}""")
        // The state's data maps a to remote, and while the state is set the remote value wins over
        // the local one.
        state.value = ConfigState(0L, ConfigData(mapOf("a" to "remote"), setOf("a", "b")))
        assertEquals("remote", config.getString("a"))
        // Clearing the state makes the local value answer again.
        state.value = null
        assertEquals("local", config.getString("a"))
    }
}
