/*
 * Builds a real AutomaticPairingViewModel over the real link repository and use case, with an
 * OkHttp interceptor in place of the network that records each request and answers with a chosen
 * status and JSON body. linkWith wires a config whose pairing base URL comes from a parsed
 * app-launch map, a signed-in user, a tagging plan that writes to the same call log, and a store
 * that already holds a scanned code. It then drains the main looper, so the view model's state is
 * settled when linkWith returns. The tests read liveState and the call log, whose order shows the
 * request came before the tag.
 */
package com.obnomex.feature.pairing.presentation.mobile.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.json.map.StringMapParser
import com.obnomex.component.account.domain.pairing.PendingQrCodeScannedParamsStore
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource
import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.feature.pairing.data.mobile.api.PairingServer
import com.obnomex.feature.pairing.data.mobile.repository.LinkBoxRepositoryImpl
import com.obnomex.feature.pairing.domain.common.analytics.SettingsPairingTaggingPlan
import com.obnomex.feature.pairing.domain.mobile.usecase.LinkBoxUseCase
import com.obnomex.feature.pairing.presentation.mobile.provider.DefaultAutomaticPairingResourceProvider
import configstate.ConfigState
import configstate.ConfigStateSupplier
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.DefaultPairingTokenSubmissionResourceProvider
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pairing.PendingPairingParams
import testing.fake

/** A scanned pairing QR code links the box for the signed-in user; a refused link leaves no result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutomaticPairingViewModelTest {

    /**
     * Shared log filled in order by the interceptor ("path body") and by the tagging plan ("tag
     * success" or "tag error"); JUnit makes a new test instance per test, so each test starts with
     * it empty.
     */
    private val calls = mutableListOf<String>()

    /**
     * Undoes the io scheduler handler that linkWith installs, so later tests in the same process
     * get the normal io scheduler again.
     */
    @After
    fun resetSchedulers() = io.reactivex.plugins.RxJavaPlugins.reset()

    private fun linkWith(code: Int, body: String): AutomaticPairingViewModel {
        // With trampoline, work scheduled on the io scheduler runs on the calling thread instead
        // of a pool, so the request has run by the time the main looper is drained.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // Copies the request body into an okio Buffer to log it as UTF-8; for the pairing call
            // this yields "/v1/platforms/m6web/users/u1/box pair_token=ABCD". The !! throws on a
            // request without a body.
            calls.add("${request.url.encodedPath} ${Buffer().also { request.body!!.writeTo(it) }.readUtf8()}")
            // Builds the reply in place of any network call; the code passed to linkWith (200 or
            // 404) decides whether the link succeeds or fails.
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // Config backed by a local app-launch source and a config state supplier that never
        // reports expiry.
        val config = ConfigImpl("android", GetLocalAppLaunchUseCase(object : AppLaunchLocalDataSource {
            // The parsed map supplies pairingBaseUrl, which is why the recorded path begins with
            // /v1/.
            override fun getAppLaunch() = StringMapParser().parse(Buffer().writeUtf8("""{"pairingBaseUrl": {"value": "https://pairing.test/v1/"}}"""), null)
        }), object : ConfigStateSupplier {
            override val state = MutableStateFlow<ConfigState?>(null)
            override fun isExpired() = false
        })
        // The user answers getId with "u1", which becomes the users/u1 part of the path, and null
        // for any other call.
        val user = fake<User> { if (it == "getId") "u1" else null }
        // Reports a connected account whose user is the one above.
        val users = fake<UserManager2> { when (it) { "getAccount" -> user; "isConnected" -> true; else -> null } }
        val tagging = object : SettingsPairingTaggingPlan {
            override fun reportPairingSuccess(switchAccount: Boolean, accountId: String?, accountLabel: String?) { calls.add("tag success") }
            override fun reportPairingError(throwable: Throwable, switchAccount: Boolean, accountId: String?, accountLabel: String?) { calls.add("tag error") }
        }
        // The platform code given to PairingServer appears both in the request path and as
        // result.platformCode.
        val repository = LinkBoxRepositoryImpl(PairingServer("m6web", http, config), users, tagging,
            DefaultPairingTokenSubmissionResourceProvider(context, "m6web"))
        // The pending params carry the code "ABCD", sent as pair_token.
        val store = PendingQrCodeScannedParamsStore().apply { setPendingQrCodeScannedParams(PendingPairingParams("ABCD", null, null)) }
        // The same store is passed as both store arguments, so the view model reads the code it
        // was primed with.
        val viewModel = AutomaticPairingViewModel(LinkBoxUseCase(repository), store, store, users, DefaultAutomaticPairingResourceProvider(context))
        // Runs the tasks posted to the main looper so liveState holds its final value before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun theScannedCodeLinksTheBoxOfTheSignedInUser() {
        // A 200 body with boxType "sfr" surfaces as deviceBrand; the !! fails if the link left no
        // state.
        val result = linkWith(200, """{"boxId":"b1","boxType":"sfr"}""").liveState.value!!
        assertEquals(listOf("m6web", "sfr"), listOf(result.platformCode, result.deviceBrand))
        assertEquals(Target.App.AccountPairing("main"), result.action.target)
        assertEquals(listOf("/v1/platforms/m6web/users/u1/box pair_token=ABCD", "tag success"), calls)
    }

    @Test
    fun aRefusedCodeEndsTheLinkWithoutAResult() {
        // A 404 leaves liveState null, and the failure is still tagged as the last call logged.
        assertNull(linkWith(404, "{}").liveState.value)
        assertEquals("tag error", calls.last())
    }
}
