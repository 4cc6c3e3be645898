/*
 * Shows the profile fragment with every dependency bound by hand in a fresh Toothpick scope. An
 * HTTP interceptor answers every request with the same two-profile JSON. That JSON feeds real use
 * cases, which run over fakes for the config, the user and the navigation. The test passes a
 * navigation with one toolbar group and one tabs group. It checks the header title, the current
 * profile's name, the tab count and the switch-profile button. RxJava's io scheduler is swapped
 * for trampoline during the test, and both Toothpick and RxJava are reset afterwards.
 */
package fr.m6.m6replay.feature.fields.presentation

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.layout3.DestinationFactory
import app.layout3.EmptyDestination
import app.platform.PlatformConfig
import app.policy.DeviceConfig
import app.profile.feature.ProfileFeatureConfig
import app.timing.ClockRepository
import app.tracking2.LayoutListener
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.tornado.molecule.CoverView
import com.obnomex.tornado.molecule.TabBar
import config.Config
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.feature.layout.api.LayoutServer
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.BottomNavigationServiceIconType
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.feature.layout.domain.FindNavigationEntryUseCase
import fr.m6.m6replay.feature.layout.domain.GetNavigationEntryUseCase
import fr.m6.m6replay.feature.layout.usecase.GetNavigationUseCase
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.domain.GetProfileListUseCase
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.R
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import navigation.ValueSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import testing.fake
import toothpick.Toothpick
import toothpick.config.Module

/** The profile screen of a signed-in user: the current profile in its header, the account's entries as tabs. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class ProfileFragmentTest {

    /**
     * Runs after each test so that later tests get fresh scopes and normal schedulers.
     */
    @After
    fun reset() {
        // Closes the scope opened below, with its hand-made bindings.
        Toothpick.reset()
        // Undoes the io scheduler override.
        RxJavaPlugins.reset()
    }

    @Test
    fun showsTheCurrentProfileAndTheAccountTabs() {
        // Runs io work on the calling thread, so the profile and layout loading finish inside
        // commitNow and idle.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The users server answers the signed-in user's profiles.
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body("""[{"uid":"p1","profile_type":"adult","username":"Anna"},{"uid":"p2","profile_type":"kid","username":"Ben"}]"""
                    .toResponseBody("application/json".toMediaType())).build()
        }.build()
        // The same URL is returned for any key read through get or getString.
        val config = fake<Config> { if (it == "get" || it == "getString") "https://users.test/v2" else null }
        // A DeviceConfig whose ratingInfo is backed by PlatformConfig on the application context.
        val device = DeviceConfig().apply { ratingInfo = PlatformConfig(application) }
        val user = fake<User> { if (it == "getId") "u1" else null }
        // Signed in as "u1"; any other method answers null.
        val users = fake<UserManager2> { if (it == "getAccount") user else if (it == "isConnected") true else null }
        // Built on the same interceptor client, so layout calls never reach the network.
        val layoutServer = LayoutServer(http, config, AppManager(), "s", "v", "n", fake { null }, fake { null }, fake { null })
        // The scope is keyed by the application object, and its bindings are set before the
        // fragment is created.
        Toothpick.openScope(application).installModules(object : Module() {
            init {
                bind(Application::class.java).toInstance(application)
                bind(Context::class.java).toInstance(application)
                bind(ProfileFeatureConfig::class.java).toInstance(ProfileFeatureConfig(true))
                // getValue gives "p1", and any other method gives an Observable of "p1". "p1" is
                // Anna in the JSON, hence the header title checked below.
                bind(ValueSource::class.java).toInstance(fake<ValueSource> { if (it == "getValue") "p1" else Observable.just("p1") })
                bind(UserManager2::class.java).toInstance(users)
                // The profile list comes through ProfileServer over the fake client, so it holds
                // Anna and Ben.
                bind(GetProfileListUseCase::class.java).toInstance(GetProfileListUseCase(ProfileServer(http, config, device), users))
                bind(GetNavigationEntryUseCase::class.java).toInstance(
                    GetNavigationEntryUseCase(GetNavigationUseCase(layoutServer, fake { true }), FindNavigationEntryUseCase())
                )
                // The ClockRepository fake answers 0L to every call.
                bind(NavigationEventUseCase::class.java).toInstance(NavigationEventUseCase(fake { null }, fake { false }, users, fake<ClockRepository> { 0L }))
                bind(LayoutListener::class.java).toInstance(fake { null })
                bind(IconsHelper::class.java).toInstance(IconsHelper(fake { null }, fake { null }))
                // A named binding: the icon type that is looked up under the
                // BottomNavigationServiceIconType name.
                bind(ServiceIconType::class.java).withName(BottomNavigationServiceIconType::class.java).toInstance(ServiceIconType.WHITE)
                bind(UriLauncher::class.java).toInstance(fake { null })
                // Any destination asked for is EmptyDestination.
                bind(DestinationFactory::class.java).toInstance(fake { EmptyDestination })
            }
        })

        // Every entry targets the same Account("main") target.
        fun entry(id: String, label: String) = NavigationEntry(id, label, null, null, Target.App.Account("main"), null, emptyList())
        // One toolbar group with one entry, and one tabs group with two entries. The tab count
        // checked below equals the size of the tabs group.
        val navigation = listOf(
            NavigationGroup("toolbar", listOf(entry("settings", "Settings"))),
            NavigationGroup("tabs", listOf(entry("bookmarks", "My list"), entry("history", "History")))
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // "My account" is the title expected in the header.
        val fragment = ProfileFragment.newInstance("main", "My account", navigation)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the main-thread work posted while the fragment started.
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        assertEquals("My account", view.findViewById<TextView>(R.id.textView_profileHeader_title).text.toString())
        assertEquals("Anna", view.findViewById<CoverView>(R.id.coverView_profileHeader).title)
        val tabBar = view.findViewById<TabBar>(R.id.tabbar_profile)
        assertEquals(View.VISIBLE, tabBar.visibility)
        assertEquals(2, tabBar.count)
        // Expected to be visible for this signed-in account with two profiles.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.button_profileHeader_switchProfile).visibility)
    }
}
