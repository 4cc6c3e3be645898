/*
 * Registers a PromoterAdHandler in DisplayAdHandlerLocator.Promoter under the name test, through a
 * factory lambda. It then checks that get returns that very instance.
 */
package fr.m6.m6replay.ads

import android.content.Context
import fr.m6.m6replay.ads.promoter.PromoterAdHandler
import fr.m6.m6replay.model.replay.Program
import gigya.user.GigyaUserInfo
import org.junit.Assert.assertSame
import org.junit.Test

class DisplayAdHandlerLocatorTest {

    @Test
    fun theAddedPromoterHandlerIsTheOneGot() {
        // Creates nothing for any program; only its identity is compared.
        val handler = object : PromoterAdHandler {
            override fun createForProgram(context: Context, program: Program, dimension9: Int, account: GigyaUserInfo?): Any? = null
        }
        DisplayAdHandlerLocator.Promoter.add("test", { handler }, true)
        assertSame(handler, DisplayAdHandlerLocator.Promoter.get())
    }
}
