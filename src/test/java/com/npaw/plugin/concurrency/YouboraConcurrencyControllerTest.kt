/*
 * Calls the ping task's onPostExecute with false directly and checks that the disconnect callback
 * given to the configuration runs exactly once.
 */
package com.npaw.plugin.concurrency

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A disconnect reply reaches the callback that the configuration was given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class YouboraConcurrencyControllerTest {

    @Test
    fun aDisconnectReplyReachesTheCallback() {
        var disconnects = 0
        // The callback only counts its calls; the other configuration values are passed as they
        // stand.
        val controller = YouboraConcurrencyController(YouboraConcurrencyConfiguration(3, "code1", { disconnects++ }, "system1"))
        // onPostExecute is called on the test thread without executing the task, so doInBackground
        // never runs.
        controller.CPingAsyncTask().onPostExecute(false)
        assertEquals(1, disconnects)
    }
}
