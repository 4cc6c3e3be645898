package com.npaw.plugin.smartswitch

import org.junit.Assert.assertEquals
import org.junit.Test

/** The balancer URL carries the origin code, token and session values it was configured with. */
class YouboraSmartSwitchConfigurationTest {

    @Test
    fun theBalanceUrlCarriesTheConfiguredValues() {
        val url = YouboraSmartSwitchConfiguration("origin1", "token1", 100, 200).generateURL("system1", "http://cdn.example/a.mpd", false)
        assertEquals("http://balance.vendor.example/?type=balance&systemcode=system1&origincode=origin1&resource=http%3A%2F%2Fcdn.example%2Fa.mpd&niceNva=100&niceNvb=200&token=token1&pluginVersion=stand-in&live=false", url)
    }
}
