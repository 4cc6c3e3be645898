/*
 * Opens the expanded player dialog over an activity that owns a fake MediaPlayer. It checks that
 * the dialog shows the title and subtitle from the player's media session metadata, and that its
 * play/pause button pauses a playing player. Data goes from the metadata set on the session,
 * through the session's controller, into the dialog's TextViews. Control goes from the button
 * click to a call that the fake player records by name.
 */
package expandedplayer

import android.app.Application
import android.media.MediaMetadata
import android.media.session.MediaController
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.player.MediaPlayerListener
import app.player.MediaPlayerOwner
import fr.m6.m6replay.media.MediaPlayer
import hu.welnovik.android.rtlmost.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpandedPlayerFragmentTest {

    /**
     * The activity is the MediaPlayerOwner the dialog takes its player from, and it ignores
     * listeners. mediaPlayer must be assigned before anything reads it, or the lateinit access
     * throws.
     */
    class PlayerActivity : AppCompatActivity(), MediaPlayerOwner {
        lateinit var mediaPlayer: MediaPlayer
        override fun getPlayer() = mediaPlayer
        override fun addListener(listener: MediaPlayerListener) = Unit
        override fun removeListener(listener: MediaPlayerListener) = Unit
    }

    @Test
    fun showsTheItemThePlayerPlaysAndPausesIt() {
        val controller = Robolectric.buildActivity(PlayerActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val session = MediaSessionCompat(controller.get(), "test")
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, "Evening News")
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "Episode 12")
            .build()
        session.setMetadata(metadata)
        // Robolectric's media controller does not follow its session: it is given the metadata too.
        shadowOf(session.controller.mediaController as MediaController).setMetadata(metadata.mediaMetadata as MediaMetadata)
        val calls = mutableListOf<String>()
        // Records every called method name. The player reports PLAYING and hands out the session,
        // and every other call returns null.
        controller.get().mediaPlayer = fake { name ->
            calls += name
            when (name) {
                "getStatus" -> MediaPlayer.Status.PLAYING
                "getMediaSession" -> session
                else -> null
            }
        }
        // setup runs only after the player and the metadata are in place, so both exist before the
        // dialog is shown.
        controller.setup()

        ExpandedPlayerFragment().show(controller.get().supportFragmentManager, "player")
        shadowOf(Looper.getMainLooper()).idle()

        val dialogView = (controller.get().supportFragmentManager.findFragmentByTag("player") as ExpandedPlayerFragment).requireView()
        assertEquals("Evening News", dialogView.findViewById<TextView>(R.id.expandedPlayer_title).text.toString())
        assertEquals("Episode 12", dialogView.findViewById<TextView>(R.id.expandedPlayer_subtitle).text.toString())
        dialogView.findViewById<Button>(R.id.expandedPlayer_playPause).performClick()
        // With the status PLAYING, the click must end with pause as the player's most recent call.
        assertEquals("pause", calls.last())
    }
}
