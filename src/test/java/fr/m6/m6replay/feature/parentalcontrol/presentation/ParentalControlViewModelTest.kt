package fr.m6.m6replay.feature.parentalcontrol.presentation

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.platform.PlatformConfig
import app.policy.DeviceConfig
import config.Config
import fr.m6.m6replay.component.contentrating.domain.usecase.GetContentRatingUseCase
import fr.m6.m6replay.feature.parentalcontrol.data.api.ParentalControlServer
import fr.m6.m6replay.feature.parentalcontrol.usecase.GetParentalControlContentRatingUseCase
import fr.m6.m6replay.feature.parentalcontrol.usecase.GetParentalControlUseCase
import fr.m6.m6replay.model.replay.rating.ContentRating
import fr.m6.m6replay.model.replay.rating.ContentRatingImpl
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parentalcontrol.ParentalControlResourceProvider
import repository.ContentRatingRepository
import org.robolectric.annotation.Config as RobolectricConfig
import testing.fake

/** The parental control screen: the user's restriction from the users server, matched in the rating list. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class ParentalControlViewModelTest {

    private val requests = mutableListOf<String>()

    @After
    fun resetSchedulers() = io.reactivex.plugins.RxJavaPlugins.reset()

    private val texts = object : ParentalControlResourceProvider {
        override fun getActiveTitle() = "On"
        override fun getInactiveTitle() = "Off"
        override fun getConfigurationInfoMessage() = "Set it on the site"
        override fun getProtectedContentMessage(maxAutoritizedCsa: Int) = "Up to $maxAutoritizedCsa"
        override fun getRestrictionLoadingError() = "Failed"
        override fun getProtectedContentAuthorizedMessage() = "Everything"
    }

    private fun viewModel(userId: String?, restriction: String): ParentalControlViewModel {
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            requests.add(request.url.pathSegments.drop(3).joinToString("/"))
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(restriction.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val config = fake<Config> { if (it == "get" || it == "getString") "https://users.test/v2" else null }
        val device = DeviceConfig().apply { ratingInfo = PlatformConfig(ApplicationProvider.getApplicationContext()) }
        val user = fake<User> { if (it == "getId") userId else null }
        val users = fake<UserManager2> { if (it == "getAccount") userId?.let { user } else null }
        val ratings = listOf<ContentRating>(
            ContentRatingImpl(index = 0, code = "ALL").apply { sortOrder = 0 },
            ContentRatingImpl(index = 2, code = "12").apply { sortOrder = 12 }
        )
        val repository = object : ContentRatingRepository {
            override fun getContentRatings(): Single<List<ContentRating>> = Single.just(ratings)
        }
        val useCase = GetParentalControlContentRatingUseCase(
            GetContentRatingUseCase(repository),
            GetParentalControlUseCase(ParentalControlServer(http, config, device), users)
        )
        return ParentalControlViewModel(useCase, texts)
    }

    private fun ParentalControlViewModel.shown(): ParentalControlViewModel.ViewState {
        shadowOf(Looper.getMainLooper()).idle()
        return state.value!!
    }

    @Test
    fun aRestrictionIsShownLockedAtItsRatingAndNoneUnlocked() {
        val locked = viewModel("u1", """{"max_csa_id":"2","maxCsaCode":"12"}""").shown()
        assertTrue(locked is ParentalControlViewModel.ViewState.Content2.Locked)
        locked as ParentalControlViewModel.ViewState.Content2.Locked
        assertEquals(listOf("On", "Up to 12"), listOf(locked.title, locked.message))
        assertEquals("users/u1/parentalRestriction", requests.single())

        val unlocked = viewModel("u1", """{"max_csa_id":"0","maxCsaCode":"ALL"}""").shown()
        assertTrue(unlocked is ParentalControlViewModel.ViewState.Content2.Unlocked)
        assertEquals("Everything", (unlocked as ParentalControlViewModel.ViewState.Content2.Unlocked).message)
    }

    @Test
    fun withNoUserNothingIsAskedAndTheLoadingErrorShows() {
        assertEquals(ParentalControlViewModel.ViewState.Error("Failed"), viewModel(null, "{}").shown())
        assertTrue(requests.isEmpty())
    }
}
