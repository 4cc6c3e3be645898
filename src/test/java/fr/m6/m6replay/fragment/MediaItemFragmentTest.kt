/*
 * Checks that handing a player to the fragment registers exactly one status listener on it and
 * removes none.
 */
package fr.m6.m6replay.fragment

import android.app.Application
import fr.m6.m6replay.media.MediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.fake

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaItemFragmentTest {

    @Test
    fun theFragmentHearsThePlayerItIsGiven() {
        val calls = mutableListOf<String>()
        // Records the name of every method called on the player and answers null.
        val player: MediaPlayer = fake { name -> calls += name; null }

        // The player screen hands its player over through onPlayerReleased when the fragment joins.
        MediaItemFragment().onPlayerReleased(player)

        // Any remove call, or a second add, would change this list.
        assertEquals(listOf("addStatusListener"), calls.filter { it.endsWith("StatusListener") })
    }
}
