/*
 * Removes an item through the contextual remove view model and checks each layer it passes: the
 * HTTP request that the continuous watching server sends, the states the view model posts and the
 * side effect the use case hands its consumer. An OkHttp interceptor records every call and
 * answers it with 204, so nothing leaves the process. The IO scheduler is swapped for the
 * trampoline around each test, so the removal finishes inside one looper idle.
 */
package com.obnomex.feature.catalog.domain

import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.ClassicItem
import com.obnomex.component.layout.model.Target
import com.obnomex.feature.catalog.data.api.ContinuousWatchingServer
import config.Config
import continuouswatching.ContinuousWatchingTaggingPlan
import android.os.Looper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import itemsideeffect.ShowTitle
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import sideeffect.LayoutSideEffect
import sideeffect.LayoutSideEffectConsumer
import testing.fake

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class ContextualRemoveContentViewModelTest {

    @Before
    fun setUp() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun removesTheItemOnTheServerAndFromItsBlock() {
        val requests = mutableListOf<Request>()
        // The interceptor builds its own response and never calls proceed, so each request is
        // recorded and answered locally.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("No Content")
                .body("".toResponseBody()).build()
        }.build()
        // The fake config answers every lookup with this test host.
        val config = fake<Config> { "https://continuouswatching.test/" }
        val effects = mutableListOf<LayoutSideEffect>()
        val useCase = RemoveFromContinuousWatchingUseCase(
            ContinuousWatchingServer("android", "customer", client, config),
            fake<ContinuousWatchingTaggingPlan> { null },
            object : LayoutSideEffectConsumer {
                override fun onSideEffect(sideEffect: LayoutSideEffect) {
                    effects += sideEffect
                }
            }
        )
        val viewModel = ContextualRemoveContentViewModel(useCase)
        val states = mutableListOf<ContextualRemoveContentViewModel.State>()
        viewModel.removedItem.observeForever { states += it }
        shadowOf(Looper.getMainLooper()).idle()
        val item = ClassicItem(
            action = Action("Play", null, Target.Replay("main", "video", "v1"), null), secondaryActions = emptyList(), analytics = null, id = "i1",
            actionLinks = emptyList(), bookmark = null, description = null, icons = emptyList(), image = null,
            secondaryImage = null, progressBar = null, title = "Episode 1", extraTitle = null, color = null, details = null,
            extraDetails = null, highlight = null, extraHighlight = null, incentive = null, logo = null, contentAdvisory = null
        )

        // RemovedItem carries block b1, the item and c1: c1 reaches the server as the body
        // {"c1":true}, while b1 and the item come back in the ShowTitle effect.
        viewModel.removeRequests.onNext(ContextualRemoveContentViewModel.RemovedItem("b1", item, "c1"))
        shadowOf(Looper.getMainLooper()).idle()

        // single() also checks that the removal makes exactly one call.
        val request = requests.single()
        assertEquals("/customers/customer/platforms/android/continuouswatching/remove", request.url.encodedPath)
        assertEquals("{\"c1\":true}", Buffer().also { request.body!!.writeTo(it) }.readUtf8())
        // Loading comes first, then Success once the 204 is back; no other state is posted.
        assertEquals(listOf(ContextualRemoveContentViewModel.State.Loading, ContextualRemoveContentViewModel.State.Success), states)
        // The consumer gets one effect, pairing block b1 with the removed item.
        assertEquals(listOf<LayoutSideEffect>(ShowTitle("b1", item)), effects)
    }
}
