/*
 * Resolves PremiumAuthenticationStrategy twice from the running app's injection scope. assertSame
 * checks that both lookups give one and the same instance, and that with nobody signed in it
 * reports None. The adapter registry is emptied after the test.
 */
package fr.m6.m6replay.feature.premium

import app.resources4.BaseApplication
import fr.m6.m6replay.feature.authentication.None
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The premium user is the signed-in account, as the program binds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GigyaPremiumAuthenticationStrategyTest {

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun aSignedOutUserIsNoPremiumUser() {
        val strategy = BaseApplication.getInstance().scope.getInstance(PremiumAuthenticationStrategy::class.java)
        // The same instance on both lookups shows it is bound as a single shared object in the
        // scope.
        assertSame(strategy, BaseApplication.getInstance().scope.getInstance(PremiumAuthenticationStrategy::class.java))
        assertSame(None, strategy.getAuthenticationInfo())
    }
}
