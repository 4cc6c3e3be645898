/*
 * Full-screen player activity that hosts one tagged PlayerFragment and passes MediaItem extras
 * from launch and new intents to its player. Key events go to the player first, and leaving the
 * app may switch to picture-in-picture. When the HD option is on and this activity is its task
 * root, stopping finishes it and removes its task, then brings a launcher task to the front.
 * onCreate injects the activity scope before playerConfig is read.
 */
package fr.m6.m6replay.media

import app.activity.BaseActivity
import app.analytics.ListenerBroadcaster
import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.obnomex.utils.toothpick.openActivityScope
import fr.m6.m6replay.fragment.PlayerFragment
import fr.m6.m6replay.media.item.MediaItem
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import fr.m6.m6replay.component.config.PlayerConfig
import hu.welnovik.android.rtlmost.R
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

class MediaPlayerActivity : BaseActivity() {

    private var playerFragment: PlayerFragment? = null
    /**
     * Filled by Toothpick.inject in onCreate, so it is read only after that call.
     */
    private val playerConfig by EagerDelegateProvider(PlayerConfig::class.java)
    /**
     * Set before finishAndRemoveTask, so a second finish call, such as the one from onStop, falls
     * through to super.finish instead of repeating the removal.
     */
    private var isFinishingTask: Boolean = false

    companion object {
        private const val ITEM_EXTRA = "MEDIA_ITEM"
        private const val PLAYER_FRAGMENT_TAG = "TAG_PLAYER_FRAGMENT"

        fun createIntent(context: Context, item: MediaItem?) =
            Intent(context, MediaPlayerActivity::class.java)
                .apply {
                    putExtra(ITEM_EXTRA, item)
                }
    }

    override fun interceptKeyDown(event: KeyEvent): Boolean {
        // A null fragment or player gives false, so the key counts as unhandled here.
        return playerFragment?.createdPlayer?.handleKeyEvent(event) == true
    }

    override fun interceptKeyUp(event: KeyEvent): Boolean {
        return playerFragment?.createdPlayer?.handleKeyEvent(event) == true
    }

    override fun finish() {
        if (playerConfig.isHdEnabled && isTaskRoot && !isFinishingTask) {
            isFinishingTask = true

            finishAndRemoveTask()

            // Bring the launcher task back to the front
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // Moves the first app task whose base intent has the launcher category to the front,
            // then stops. Tasks with no categories count as non-launcher.
            am.appTasks.forEach {
                val weareAndroidTV = it.taskInfo.baseIntent.categories
                    ?.contains(Intent.CATEGORY_LAUNCHER)
                    ?: false
                if (weareAndroidTV) {
                    it.moveToFront()
                    return
                }
            }
        } else {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Toothpick.inject(this, openActivityScope(this))

        setContentView(R.layout.activity_media_player)

        // Reuses the fragment restored by tag after recreation, so only a first launch adds a new
        // one.
        playerFragment = supportFragmentManager.findFragmentByTag(PLAYER_FRAGMENT_TAG) as PlayerFragment?
            ?: createPlayerFragment()

        ListenerBroadcaster.trackFavoriteRemove()
        intent.getParcelableExtra<MediaItem>(ITEM_EXTRA)?.let {
            playerFragment?.createdPlayer?.playItem(it)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getParcelableExtra<MediaItem>(ITEM_EXTRA)?.let {
            playerFragment?.createdPlayer?.playItem(it)
        }
    }

    override fun onResume() {
        super.onResume()
        window?.apply {
            setFormat(PixelFormat.TRANSLUCENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        // Lets content draw behind the system bars, which are then hidden together with the
        // keyboard.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val windowInsets = WindowInsetsControllerCompat(window, window.findViewById<View>(R.id.player_frame))
        windowInsets.hide(WindowInsetsCompat.Type.ime())
        windowInsets.hide(WindowInsetsCompat.Type.systemBars())
    }

    override fun onUserLeaveHint() {
        playerFragment?.let { playerFragment ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && playerFragment.createdPlayer?.canEnterPictureInPicture() == true) {
                // Only from Android O, and only when the player allows it, does leaving the app
                // enter picture-in-picture, using default parameters.
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // With HD enabled, stopping this task root calls finish, which takes the task-removal
        // path.
        if (playerConfig.isHdEnabled && isTaskRoot) {
            finish()
        }
    }

    private fun createPlayerFragment(): PlayerFragment {
        val playerFragment = PlayerFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.player_frame, playerFragment, PLAYER_FRAGMENT_TAG)
            .commit()
        // Runs the commit at once, so the fragment is added before onCreate goes on to hand it the
        // intent's item.
        supportFragmentManager.executePendingTransactions()
        return playerFragment
    }

    override val defaultScreenOrientation: Int
        get() = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
}
