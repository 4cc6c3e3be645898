package com.npaw.plugin.resume

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A positive resume reply reaches the configuration's callback with the seconds to resume from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class YouboraResumeControllerTest {

    @Test
    fun aPositiveReplyResumesThroughTheCallback() {
        val resumed = mutableListOf<Int>()
        val controller = YouboraResumeController(YouboraResumeConfiguration("content1", "user1") { resumed += it }, null)
        controller.ResumeAsyncTask().onPostExecute(42)
        assertEquals(listOf(42), resumed)
    }
}
